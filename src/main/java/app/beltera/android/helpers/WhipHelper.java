/*
 * Wipes local data in two scopes: the database tables, either fully or just the synced subset, and
 * the stored preference values. whipDatabaseData leaves a fresh default calendar selected, so the
 * app keeps a usable calendar after the wipe. whipDefaultsData hands each feature's keys to that
 * feature's own helper and then removes the remaining general keys directly.
 */
package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;

public class WhipHelper {
    /**
     * Clears eight tables, then inserts a generated default calendar and marks it as selected.
     */
    public static void whipDatabaseData(Context context, AMDatabase amDatabase) {
        amDatabase.timeEntryDao().nuke();
        amDatabase.templateDao().nuke();
        amDatabase.baseCalendarDao().nuke();
        amDatabase.holidayDao().nuke();
        amDatabase.geofenceDao().nuke();
        amDatabase.customColorDao().nuke();
        amDatabase.correctOvertimeDao().nuke();
        amDatabase.variableBreakDao().nuke();
        BaseCalendar baseCalendar = BaseCalendarHelper.generateDefaultBaseCalendar(context);
        // insert returns the new row id, and it is copied onto the object before it is stored as
        // the selected calendar.
        long id = amDatabase.baseCalendarDao().insert(baseCalendar);
        baseCalendar.id = id;
        DefaultsHelper.setSelectedCalendar(context, baseCalendar.id);
    }

    /**
     * Clears only the time entry, template, calendar and geofence tables. Holidays, custom colors,
     * overtime corrections and variable breaks are kept. No default calendar is inserted, so the
     * caller must supply calendars, for example from sync.
     */
    public static void whipDatabaseDataForSync(AMDatabase amDatabase) {
        amDatabase.timeEntryDao().nuke();
        amDatabase.templateDao().nuke();
        amDatabase.baseCalendarDao().nuke();
        amDatabase.geofenceDao().nuke();
    }

    /**
     * Removes preference data feature by feature. UserHelper's step also starts a background job
     * that deletes calendars whose owner is not 1, and that job can still be running when this
     * method returns.
     */
    public static void whipDefaultsData(Context context) {
        SyncHelper.removeSyncRelatedData(context);
        UserHelper.removeUserRelatedData(context);
        ExportHelper.removeExportRelatedData(context);
        NotificationHelper.removeNotificationRelatedData(context);
        GeofenceHelper.removeGeofenceRelatedData(context);
        StatisticHelper.removeStatisticRelatedData(context);
        BreakHelper.removeBreakRelatedData(context);
        HolidayHelper.removeHolidayRelatedData(context);
        ThemeHelper.removeTheme(context);
        // The hour rate is switched off through its setter instead of having its key removed here.
        HourRateHelper.setHourRateEnabled(context, false);

        // Remaining preference values
        DefaultsHelper.getEditor(context)
                .remove("show_cw")
                .remove("show_decimal")
                .remove("default_start_hours")
                .remove("default_start_minutes")
                .remove("default_end_hours")
                .remove("default_end_minutes")
                .remove("default_hour_rate")
                .remove("selected_currency")
                .remove("color_time_tracking")
                .remove("symbol_time_tracking")
                .remove("color_planned_time")
                .remove("symbol_planned_time")
                .remove("color_custom_time")
                .remove("symbol_custom_time")
                .remove("dark_mode")
                .remove("week_start")
                .remove("small_entry")
                .remove("time_format")
                .remove("date_format")
                .remove("small_device")
                .remove("overtime_state")
                .remove("overtime_state_date")
                .apply();
    }
}
