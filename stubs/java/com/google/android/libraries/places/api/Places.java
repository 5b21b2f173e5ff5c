// Stand-in for the Places SDK (com.google.android.libraries.places: the 2.x API the app calls is not served, only 6.x, which breaks aapt): Google's place search is a server out of reach here, so it answers no predictions.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;

public final class Places {

    private static String apiKey;

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.emptyList()));
    }
}
