package app.beltera.android.helpers;

import android.content.Context;
import android.text.format.DateFormat;

import app.beltera.android.R;

import java.util.Locale;

public class TimeFormatHelper {

    /**
     * Check if 24h format should be applied.
     *
     * @param context       Context
     * @return              True if 24h form, false otherwise
     */
    public static boolean is24HourFormat(Context context) {
        // State 1 forces 12-hour output, 2 forces 24-hour output, and any other value follows the
        // system setting.
        if (getTimeFormatState(context) == 1)
            return false;
        else if (getTimeFormatState(context) == 2)
            return true;
        else
            return DateFormat.is24HourFormat(context);
    }

    /**
     * Get formatted time string, in 24h or AM/PM form.
     *
     * @param context       Context
     * @param hour          Hour int
     * @param minute        Minute int
     * @return              Formatted string
     */
    public static String getFormattedTime(Context context, int hour, int minute) {
        // Returns an empty string when the context is null.
        String time = "";

        if (context != null) {
            if (is24HourFormat(context)) {
                String oclock = context.getResources().getString(R.string.oclock);

                // The localized o'clock suffix is only appended when the resource is not empty,
                // for example "9:05 Uhr" rather than "9:05".
                if (oclock.length() > 0)
                    time = String.format(Locale.GERMAN,"%d:%02d " + oclock, hour, minute);
                else
                    time = String.format(Locale.GERMAN,"%d:%02d", hour, minute);
            } else {
                // Maps 0 to 23 onto a 12-hour clock: 0 becomes 12 AM, 12 becomes 12 PM, and 13
                // becomes 1 PM.
                if (hour > 11) {
                    hour -= 12;

                    if (hour == 0)
                        hour = 12;

                    time = String.format(LocaleHelper.getProperLocale(),"%d:%02d PM", hour, minute);
                } else {
                    if (hour == 0)
                        hour = 12;

                    time = String.format(LocaleHelper.getProperLocale(),"%d:%02d AM", hour, minute);
                }
            }
        }

        return time;
    }

    /**
     * Get time format state.
     *
     * @param context       Context
     * @return              Time format state
     */
    public static int getTimeFormatState(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("time_format", 0);
    }

    /**
     * Set time format state.
     *
     * @param context       Context
     * @param state         Time format state
     */
    public static void setTimeFormatState(Context context, int state) {
        DefaultsHelper.getEditor(context).putInt("time_format", state).apply();
    }
}
