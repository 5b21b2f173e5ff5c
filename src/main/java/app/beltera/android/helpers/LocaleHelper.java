/*
 * Picks German when the default language is German, English otherwise.
 */
package app.beltera.android.helpers;

import java.util.Locale;

public class LocaleHelper {

    public static Locale getProperLocale() {
        if (java.util.Locale.getDefault().getLanguage().equals("de")) {
            return Locale.GERMAN;
        } else {
            return Locale.ENGLISH;
        }
    }

}
