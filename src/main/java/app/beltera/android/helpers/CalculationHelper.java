/*
 * Time arithmetic on Calendar and TimeEntry values, plus duration formatting and a view overlap
 * test. The Calendar helpers change the instance they are given, except getCalendarFromSource,
 * which works on a clone. The duration methods build on each other: getTimeEntryDurationInMinutes
 * gives the raw span, precalculateMinutes subtracts the break, and calculateMinutes stores that
 * result on the entry.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.beltera.android.database.model.TimeEntry;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalculationHelper {

    public static Calendar getCalendarFromMs(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar;
    }

    /**
     * Copy of the source day at the given time of day (seconds and milliseconds reset).
     */
    public static Calendar getCalendarFromSource(Calendar source, int hours, int minutes) {
        // Cloning leaves the source calendar untouched; the copy keeps its date and time zone.
        Calendar calendar = (Calendar) source.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        resetFractionTime(calendar);
        return calendar;
    }

    /**
     * Set to the start of the day (00:00:00.000).
     */
    public static void resetTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        resetFractionTime(calendar);
    }

    /**
     * Set to the end of the day (23:59:59.999).
     */
    public static void finalizeTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Reset seconds and milliseconds.
     */
    public static void resetFractionTime(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
    }

    /**
     * Minutes from start to end; an end flagged for the next day (toNextDay = 1) but still on the start day counts a day later.
     */
    public static long getTimeEntryDurationInMinutes(TimeEntry entry) {
        // Partial minutes are dropped: 5,459,000 ms becomes 90 minutes.
        long duration = TimeUnit.MILLISECONDS.toMinutes(entry.getTo() - entry.getFrom());
        // Example: from 22:00 and to 06:00 stored on the same day gives -960 minutes; with the
        // flag set and the end still on the start day, adding 1440 yields 480.
        if (entry.toNextDay == 1 && !entry.toNextDay()) {
            duration += TimeUnit.DAYS.toMinutes(1);
        }
        return duration;
    }

    /**
     * Worked minutes of the entry: its duration less its break.
     */
    public static int precalculateMinutes(TimeEntry entry) {
        // The break is subtracted after the long is cast to int: 480 minutes with a 30 minute
        // break gives 450.
        return (int) getTimeEntryDurationInMinutes(entry) - entry.breakDuration;
    }

    public static void calculateMinutes(TimeEntry entry) {
        entry.minutes = precalculateMinutes(entry);
    }

    public static String getTimezone(long ms) {
        return TimeZone.getDefault().getID();
    }

    /**
     * Duration as "7:30 h", or "7.50 h" with the decimal presentation setting.
     */
    public static String getFormattedTime(Context context, int hours, int minutes) {
        return getFormattedTimeShort(context, hours, minutes) + " h";
    }

    public static String getFormattedTimeShort(Context context, int hours, int minutes) {
        if (DefaultsHelper.getDefaults(context).getBoolean("show_decimal", false)) {
            // The minutes follow the sign of the hours: 7 h 30 gives 7.50, and -2 h 15 gives
            // -2.25.
            double value = hours < 0 ? hours - minutes / 60.0 : hours + minutes / 60.0;
            return String.format(LocaleHelper.getProperLocale(), "%.2f", value);
        }
        // Locale.GERMAN keeps Latin digits whatever the device locale; %02d pads the minutes, so 7
        // h 5 reads 7:05.
        return String.format(Locale.GERMAN, "%d:%02d", hours, minutes);
    }

    public static String getFormattedMinutes(int minutes) {
        // Splits total minutes into hours and remainder: 450 gives 7:30 h.
        return String.format(Locale.GERMAN, "%d:%02d h", minutes / 60, minutes % 60);
    }

    public static float getDpSize(Context context, float dp) {
        return ValueHelper.dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static boolean areViewsColliding(View view1, View view2) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        view1.getLocationOnScreen(location1);
        view2.getLocationOnScreen(location2);
        // The rectangles use screen coordinates, so views in different parents can be compared.
        Rect rect1 = new Rect(location1[0], location1[1], location1[0] + view1.getWidth(), location1[1] + view1.getHeight());
        Rect rect2 = new Rect(location2[0], location2[1], location2[0] + view2.getWidth(), location2[1] + view2.getHeight());
        // Rect.intersects needs real overlap; rectangles that only share an edge count as not
        // colliding.
        return Rect.intersects(rect1, rect2);
    }
}
