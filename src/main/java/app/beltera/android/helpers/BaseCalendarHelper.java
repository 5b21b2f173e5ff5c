package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;

import com.arasthel.asyncjob.AsyncJob;

public class BaseCalendarHelper {

    /**
     * Make sure there is a calendar: if none exists, a default one is inserted, selected,
     * and the entries, templates and geofences without a calendar are moved into it.
     * Runs on a background thread.
     *
     * @param context       Context
     */
    public static void addOrIgnoreDefaultCalendar(Context context) {
        AMDatabase amDatabase = AMDatabase.get(context);
        if (amDatabase.baseCalendarDao().countAll() == 0) {
            BaseCalendar baseCalendar = generateDefaultBaseCalendar(context);
            baseCalendar.id = amDatabase.baseCalendarDao().insert(baseCalendar);
            DefaultsHelper.setSelectedCalendar(context, baseCalendar.id);

            amDatabase.timeEntryDao().updateCalendarIdfInitial(baseCalendar.id, System.currentTimeMillis());
            amDatabase.templateDao().updateCalendarIdfInitial(baseCalendar.id, System.currentTimeMillis());
            amDatabase.geofenceDao().updateCalendarIdfInitial(baseCalendar.id);
        }
    }

    public static BaseCalendar generateDefaultBaseCalendar(Context context) {
        BaseCalendar baseCalendar = new BaseCalendar();
        baseCalendar.title = context.getResources().getString(R.string.calendar);
        baseCalendar.notice = "";
        baseCalendar.color = ResourceHelper.getBaseCalendarColor();
        baseCalendar.symbol = ResourceHelper.getBaseCalendarSymbol(context);
        baseCalendar.sorting = 1;
        DatabaseHelper.insertBaseCalendar(baseCalendar);
        return baseCalendar;
    }

    /**
     * Without Pro only the first own calendar is used: select it again.
     *
     * @param context       Context
     */
    public static void removeBaseCalendarRelatedData(Context context) {
        AsyncJob.doInBackground(() -> {
            addOrIgnoreDefaultCalendar(context);
            BaseCalendar baseCalendar = AMDatabase.get(context).baseCalendarDao().selectFirstOwned();
            if (baseCalendar != null) {
                DefaultsHelper.setSelectedCalendar(context, baseCalendar.id);
            }
        });
    }
}
