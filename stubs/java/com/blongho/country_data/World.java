// Stand-in for country-data (com.blongho:worldCountryData, not served by any registry): flags are one placeholder shape.
package com.blongho.country_data;

import android.content.Context;

public class World {

    public static void init(Context context) {
        // nothing to load: there is no flag art
    }

    /**
     * Drawable id of the flag of the country with this ISO code: the app's placeholder shape.
     */
    public static int getFlagOf(String iso) {
        return app.beltera.android.R.drawable.ph_flag;
    }
}
