/*
 * Builds a UTC timestamp formatter with millisecond precision, a new SimpleDateFormat per call
 * because instances are not thread-safe to share.
 */
package app.beltera.android.helpers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class JSONHelper {


    public static SimpleDateFormat getUTCSQLDateTimeFormatter() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMAN);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }
}
