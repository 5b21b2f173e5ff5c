package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.database.model.VariableBreak;

import com.arasthel.asyncjob.AsyncJob;

public class BreakHelper {

    public interface OnBreakListener {
        void onValueSet(int minutes);
    }

    /**
     * Find the break for an entry in the background and hand it over on the main thread.
     *
     * @param context       Context
     * @param timeEntry     Entry with from and to set
     * @param listener      Receives the break in minutes
     */
    public static void getCurrentBreak(Context context, TimeEntry timeEntry, OnBreakListener listener) {
        AsyncJob.doInBackground(() -> {
            int minutes = findBreak(context, AMDatabase.get(context), timeEntry);
            AsyncJob.doOnMainThread(() -> listener.onValueSet(minutes));
        });
    }

    /**
     * Same as getCurrentBreak, for callers already on a background thread: answers at once.
     */
    public static void getCurrentBreakAsync(Context context, AMDatabase amDatabase, TimeEntry timeEntry, OnBreakListener listener) {
        listener.onValueSet(findBreak(context, amDatabase, timeEntry));
    }

    /**
     * The variable break with the largest threshold the entry's duration reaches,
     * otherwise the default break.
     */
    private static int findBreak(Context context, AMDatabase amDatabase, TimeEntry timeEntry) {
        int breakDuration = DefaultsHelper.getDefaults(context).getInt("default_break", 0);
        long duration = CalculationHelper.getTimeEntryDurationInMinutes(timeEntry);

        // sorted by minutes ascending
        for (VariableBreak variableBreak : amDatabase.variableBreakDao().selectAll()) {
            if (duration >= variableBreak.minutes) {
                breakDuration = variableBreak.breakDuration;
            }
        }
        return breakDuration;
    }

    public static boolean hasVariableBreaks(Context context) {
        return !AMDatabase.get(context).variableBreakDao().selectAll().isEmpty();
    }

    public static void removeBreakRelatedData(Context context) {
        DefaultsHelper.getEditor(context).remove("default_break").apply();
    }

    /**
     * Variable breaks are a Pro feature.
     *
     * @param context       Context
     */
    public static void removeBreakRelatedProData(Context context) {
        AsyncJob.doInBackground(() -> AMDatabase.get(context).variableBreakDao().nuke());
    }
}
