/*
 * Stamps TimeEntry, Template and BaseCalendar objects in memory before callers write them;
 * getSelectedCalendar is the only method here that reads the database. Each insert method sets a
 * fresh hash and insertedDate and then calls the matching refresh method, which sets lastEditDate
 * and the dirty flag. Each delete method sets deleted and then goes through refresh as well.
 */
package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;

import com.arasthel.asyncjob.AsyncJob;

/**
 * Prepares records before they are written: every change is marked dirty so that the
 * next sync sends it, deletions are soft (deleted = 1) so that they reach the server too.
 */
public class DatabaseHelper {

    /**
     * Callback for getSelectedCalendar; it is invoked on the main thread.
     */
    public interface OnBaseCalendarListener {
        void onBaseCalendar(BaseCalendar baseCalendar);
    }

    public static void insertTimeEntry(Context context, TimeEntry timeEntry) {
        timeEntry.hash = HashHelper.get().generate();
        // The record goes into whichever calendar is selected at this moment; insertBaseCalendar
        // has no such step.
        timeEntry.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
        timeEntry.insertedDate = System.currentTimeMillis();
        // Refresh runs after insertedDate is set, so a new record is already dirty and has a
        // lastEditDate close to its insert time.
        refreshTimeEntry(timeEntry);
    }

    public static void insertTemplate(Context context, Template template) {
        template.hash = HashHelper.get().generate();
        template.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
        template.insertedDate = System.currentTimeMillis();
        refreshTemplate(template);
    }

    public static void insertBaseCalendar(BaseCalendar baseCalendar) {
        baseCalendar.hash = HashHelper.get().generate();
        baseCalendar.insertedDate = System.currentTimeMillis();
        refreshBaseCalendar(baseCalendar);
    }

    public static void refreshTimeEntry(TimeEntry timeEntry) {
        timeEntry.lastEditDate = System.currentTimeMillis();
        timeEntry.dirty = 1;
    }

    public static void refreshTemplate(Template template) {
        template.lastEditDate = System.currentTimeMillis();
        template.dirty = 1;
    }

    public static void refreshBaseCalendar(BaseCalendar baseCalendar) {
        baseCalendar.lastEditDate = System.currentTimeMillis();
        baseCalendar.dirty = 1;
    }

    public static void deleteTimeEntry(TimeEntry timeEntry) {
        timeEntry.deleted = 1;
        refreshTimeEntry(timeEntry);
    }

    public static void deleteTemplate(Template template) {
        template.deleted = 1;
        refreshTemplate(template);
    }

    public static void deleteBaseCalendar(BaseCalendar baseCalendar) {
        baseCalendar.deleted = 1;
        refreshBaseCalendar(baseCalendar);
    }

    /**
     * Load the selected calendar in the background and hand it over on the main thread.
     *
     * @param context       Context
     * @param listener      Receives the selected calendar
     */
    public static void getSelectedCalendar(Context context, OnBaseCalendarListener listener) {
        AsyncJob.doInBackground(() -> {
            // Both the selected ID from the settings and the row from the database are read on the
            // worker thread.
            BaseCalendar baseCalendar = AMDatabase.get(context).baseCalendarDao().selectById(DefaultsHelper.getSelectedCalendar(context));
            // When no calendar matches the ID the listener is never called, so callers must not
            // wait on it.
            if (baseCalendar != null) {
                AsyncJob.doOnMainThread(() -> listener.onBaseCalendar(baseCalendar));
            }
        });
    }
}
