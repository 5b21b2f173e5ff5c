/*
 * Holds a time entry together with a template in one object.
 */
package app.beltera.android.database.joins;

import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;

public class TimeEntryAndTemplate {
    public TimeEntry timeEntry;

    public Template template;
}
