/*
 * Pairs a Template with a BaseCalendar in two public fields, with no logic of its own.
 */
package app.beltera.android.database.joins;

import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;

public class TemplateAndCalendar {

    public Template template;
    public BaseCalendar calendar;

}
