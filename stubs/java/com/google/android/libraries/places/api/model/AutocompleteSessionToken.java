// Stand-in for the Places SDK (com.google.android.libraries.places: the 2.x API the app calls is not served, only 6.x, which breaks aapt): Google's place search is a server out of reach here, so it answers no predictions.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {

    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
