// Stand-in for the Places SDK (com.google.android.libraries.places: the 2.x API the app calls is not served, only 6.x, which breaks aapt): Google's place search is a server out of reach here, so it answers no predictions.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
