// Stand-in for country-data (com.blongho:worldCountryData, not served by any registry): flags are a blank placeholder.
package com.blongho.country_data;

import android.content.Context;

public class World {

    public static void init(Context context) {
        // nothing to load: there is no flag art
    }

    /**
     * Drawable id of the flag of the country with this ISO code: a transparent placeholder.
     */
    public static int getFlagOf(String iso) {
        return android.R.color.transparent;
    }
}
