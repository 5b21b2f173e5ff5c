package app.beltera.android.helpers;

import android.content.Context;
import android.text.format.DateFormat;

public class DateFormatHelper {

    // Index = date format state (R.array.date_format_types); state 0 follows the locale
    private static final String[] DATE_FORMATS = {null, "dd.MM.yyyy", "MM/dd/yyyy", "yyyy-MM-dd"};
    private static final String[] DATE_FORMATS_SHORT = {null, "dd.MM.", "MM/dd", "MM-dd"};

    /**
     * Get the date pattern (for SimpleDateFormat) chosen in the settings.
     *
     * @param context       Context
     * @return              Date pattern with day, month and year
     */
    public static String getFormattedDate(Context context) {
        int state = getDateFormatState(context);
        if (state > 0 && state < DATE_FORMATS.length)
            return DATE_FORMATS[state];
        else
            return DateFormat.getBestDateTimePattern(LocaleHelper.getProperLocale(), "ddMMyyyy");
    }

    /**
     * Get the date pattern without the year.
     *
     * @param context       Context
     * @return              Date pattern with day and month
     */
    public static String getFormattedDateShort(Context context) {
        int state = getDateFormatState(context);
        if (state > 0 && state < DATE_FORMATS_SHORT.length)
            return DATE_FORMATS_SHORT[state];
        else
            return DateFormat.getBestDateTimePattern(LocaleHelper.getProperLocale(), "ddMM");
    }

    public static String getLongFormat() {
        return DateFormat.getBestDateTimePattern(LocaleHelper.getProperLocale(), "ddMMMMyyyy");
    }

    /**
     * Get date format state.
     *
     * @param context       Context
     * @return              Date format state
     */
    public static int getDateFormatState(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("date_format", 0);
    }
}
