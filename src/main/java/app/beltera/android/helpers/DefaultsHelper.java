/*
 * Reads and writes app settings in one private SharedPreferences file named "pref", which the
 * other helpers in this package also edit through getEditor. Per-calendar tracking values use keys
 * made of a calendar id plus a suffix. The parameterless variants take that id from the stored
 * selected calendar, and the ByCalendarIdf variants take it from the caller. Toggle methods write
 * a flag and report the change through RequestHelper, and toggleSync can also start a background
 * database cleanup. Most methods return a fixed default, or do nothing, when the context is null.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.networking.RequestHelper;

import com.arasthel.asyncjob.AsyncJob;

import java.util.Calendar;

public class DefaultsHelper {

    public static SharedPreferences getDefaults(Context context) {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor, so nothing is kept until the caller calls apply or commit. Every
     * setter here uses apply, which updates memory at once and writes to disk asynchronously.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
    }

    /**
     * SharedPreferences has no double type, so the value is stored as the long that holds its raw
     * IEEE 754 bits. The key must be read back with getDouble, not with getFloat.
     */
    public static SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key,
                                                     final double value) {
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * Reverses putDouble by turning the stored long back into a double. The default is encoded the
     * same way, so a missing key yields defaultValue unchanged.
     */
    public static double getDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public static void toggleGeofences(Context context, boolean value) {
        getEditor(context).putBoolean("geofences_enabled", value).apply();

        RequestHelper.get().addEventToggle(context, "ENABLE_GEOFENCES", value ? 1 : 0);
    }

    public static void toggleNotifications(Context context, boolean value) {
        getEditor(context).putBoolean("notifications_enabled", value).apply();

        RequestHelper.get().addEventToggle(context, "ENABLE_NOTIFICATIONS", value ? 1 : 0);
    }

    public static void toggleSync(Context context, boolean value) {
        // Computed before the flag is written, so it is true only when isSyncEnabled disagreed
        // with the requested value. Calling twice with the same value does not count as a change.
        boolean synced = SyncHelper.isSyncEnabled(context) != value;

        getEditor(context).putBoolean("sync_enabled", value).apply();

        RequestHelper.get().addEventToggle(context, "ENABLE_SYNC", value ? 1 : 0);

        // The cleanup runs only on a real switch to off, for example when sync was enabled and
        // toggleSync(false) is called. It runs deleteByNotOwner on a background thread so the
        // caller is not blocked by database work.
        if (synced && !value) {
            AsyncJob.doInBackground(() -> AMDatabase.get(context).baseCalendarDao().deleteByNotOwner());
        }
    }

    /**
     * Returns 0 when no calendar was stored, and that 0 then becomes the prefix of every
     * per-calendar key below.
     */
    public static long getSelectedCalendar(Context context) {
        return getDefaults(context).getLong("selected_calendar", 0);
    }

    public static void setSelectedCalendar(Context context, long idf) {
        getEditor(context).putLong("selected_calendar", idf).apply();
    }

    public static boolean isTrackingTime(Context context) {
        if (context == null) {
            return false;
        }

        // The key joins the selected calendar id and a suffix, so with calendar 42 selected it
        // reads "42_tracking_time". Other calendars keep their own flags.
        return getDefaults(context).getBoolean(getSelectedCalendar(context) + "_tracking_time", false);
    }

    public static boolean isTrackingTimeByCalendarIdf(Context context, long calendarIdf) {
        if (context == null) {
            return false;
        }

        return getDefaults(context).getBoolean(calendarIdf + "_tracking_time", false);
    }

    public static void setTrackingTime(Context context, boolean tracking) {
        if (context != null) {
            getEditor(context).putBoolean(getSelectedCalendar(context) + "_tracking_time", tracking).apply();
        }
    }

    public static void setTrackingTimeByCalendarIdf(Context context, long calendarIdf, boolean tracking) {
        if (context != null) {
            getEditor(context).putBoolean(calendarIdf + "_tracking_time", tracking).apply();
        }
    }

    public static boolean containsTrackingDay(Context context) {
        if (context == null) {
            return false;
        }

        return getDefaults(context).contains(getSelectedCalendar(context) + "_tracking_day");
    }

    /**
     * A missing key yields the current time rather than a marker, so callers that must tell "never
     * set" apart check containsTrackingDay first.
     */
    public static long getTrackingDay(Context context) {
        if (context == null) {
            return System.currentTimeMillis();
        }

        return getDefaults(context).getLong(getSelectedCalendar(context) + "_tracking_day", System.currentTimeMillis());
    }

    public static long getTrackingDayByCalendarIdf(Context context, long calendarIdf) {
        if (context == null) {
            return System.currentTimeMillis();
        }

        return getDefaults(context).getLong(calendarIdf + "_tracking_day", System.currentTimeMillis());
    }

    public static void setTrackingDay(Context context, long date) {
        if (context != null) {
            getEditor(context).putLong(getSelectedCalendar(context) + "_tracking_day", date).apply();
        }
    }

    public static void setTrackingDayByCalendarIdf(Context context, long calendarIdf, long date) {
        if (context != null) {
            getEditor(context).putLong(calendarIdf + "_tracking_day", date).apply();
        }
    }

    public static String getFormattedTrackingTime(Context context) {
        if (context == null) {
            return "-";
        }

        // Hours and minutes are stored as two separate ints under the same calendar prefix and are
        // handed together to TimeFormatHelper. Missing values count as zero.
        return TimeFormatHelper.getFormattedTime(context, getDefaults(context).getInt(
                getSelectedCalendar(context) + "_tracking_hours", 0), getDefaults(context).getInt(
                getSelectedCalendar(context) + "_tracking_minutes", 0));
    }

    public static int getTrackingHours(Context context) {
        if (context == null) {
            return 0;
        }

        return getDefaults(context).getInt(getSelectedCalendar(context) + "_tracking_hours", 0);
    }

    public static int getTrackingHoursByCalendarIdf(Context context, long calendarIdf) {
        if (context == null) {
            return 0;
        }

        return getDefaults(context).getInt(calendarIdf + "_tracking_hours", 0);
    }

    public static int getTrackingMinutes(Context context) {
        if (context == null) {
            return 0;
        }

        return getDefaults(context).getInt(getSelectedCalendar(context) + "_tracking_minutes", 0);
    }

    public static int getTrackingMinutesByCalendarIdf(Context context, long calendarIdf) {
        if (context == null) {
            return 0;
        }

        return getDefaults(context).getInt(calendarIdf + "_tracking_minutes", 0);
    }

    public static void setTrackingHoursAndMinutes(Context context, int hours, int minutes) {
        if (context != null) {
            getEditor(context).putInt(getSelectedCalendar(context) + "_tracking_hours", hours).putInt(
                    getSelectedCalendar(context) + "_tracking_minutes", minutes).apply();
        }
    }

    public static void setTrackingHoursAndMinutesByCalendarIdf(Context context, long calendarIdf,
                                                               int hours, int minutes) {
        if (context != null) {
            getEditor(context).putInt(calendarIdf + "_tracking_hours", hours).putInt(
                    calendarIdf + "_tracking_minutes", minutes).apply();
        }
    }

    public static int getFirstDayOfWeek(Context context) {
        if (context == null) {
            return Calendar.MONDAY;
        }

        return getDefaults(context).getInt("week_start", Calendar.MONDAY);
    }

    public static int getLastDayOfWeek(Context context) {
        if (context == null) {
            return Calendar.SUNDAY;
        }

        // Returns the day before the stored first day, so a week starting on Sunday ends on
        // Saturday. MONDAY, and any value outside the listed cases, falls to the default and ends
        // the week on Sunday.
        return switch (getFirstDayOfWeek(context)) {
            case Calendar.SATURDAY -> Calendar.FRIDAY;
            case Calendar.FRIDAY -> Calendar.THURSDAY;
            case Calendar.THURSDAY -> Calendar.WEDNESDAY;
            case Calendar.WEDNESDAY -> Calendar.TUESDAY;
            case Calendar.TUESDAY -> Calendar.MONDAY;
            case Calendar.SUNDAY -> Calendar.SATURDAY;
            default -> Calendar.SUNDAY;
        };

    }

    public static void setFirstDayOfWeek(Context context, int day) {
        if (context != null) {
            getEditor(context).putInt("week_start", day).apply();
        }
    }

    /**
     * The three counts are queried synchronously on the calling thread, then stored with a single
     * apply.
     */
    public static void storeTimeEntryCount(Context context, AMDatabase database) {
        if (context != null) {
            getEditor(context)
                    .putInt("time_entries_amount", database.timeEntryDao().countAllOwn())
                    .putInt("templates_amount", database.templateDao().countAllOwn())
                    .putInt("calendars_amount", database.baseCalendarDao().countAll())
                    .apply();
        }
    }

    public static boolean hasUnseenNews(Context context) {
        if (context == null) {
            return false;
        }

        // The value is an int flag, and only exactly 1 counts as unseen news. A value of 0, a
        // missing key or any other number returns false.
        return getDefaults(context).getInt("unseen_news", 0) == 1;
    }

}
