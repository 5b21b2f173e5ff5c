/*
 * Groups a TimeEntry, a Template and a BaseCalendar in three public fields; none is set here, so
 * each starts null.
 */
package app.beltera.android.database.joins;

import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;

public class TimeEntryAndTemplateAndCalendar {

    public Template template;
    public TimeEntry timeEntry;
    public BaseCalendar calendar;

}
