/*
 * Holds the selected holiday country in a static field for the life of the app process, and clears
 * the stored holiday country keys from the shared preferences.
 */
package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.objects.APICountry;

public class HolidayHelper {

    private static APICountry selectedCountry;

    public static APICountry getSelectedCountry() {
        return selectedCountry;
    }

    public static void setSelectedCountry(APICountry country) {
        selectedCountry = country;
    }

    public static void removeHolidayRelatedData(Context context) {
        DefaultsHelper.getEditor(context).remove("holiday_country").remove("holiday_country_name").apply();
    }

}
