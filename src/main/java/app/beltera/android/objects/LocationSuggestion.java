/*
 * Turns a Places autocomplete prediction into a search suggestion whose body is the prediction's
 * full text, and carries that one string through a Parcel so the search view can save and restore
 * it.
 */
package app.beltera.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

public class LocationSuggestion implements SearchSuggestion {
    private final String address;
    public LocationSuggestion(AutocompletePrediction autocompletePrediction) {
        // Passing null as the style returns the full text with no spans applied.
        address = autocompletePrediction.getFullText(null).toString();
    }

    /**
     * Reads exactly the one string writeToParcel writes; both must stay in the same order.
     */
    public LocationSuggestion(Parcel source) {
        address = source.readString();
    }

    @Override
    public String getBody() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LocationSuggestion> CREATOR = new Parcelable.Creator<LocationSuggestion>() {
        @Override
        public LocationSuggestion createFromParcel(Parcel in) {
            return new LocationSuggestion(in);
        }

        @Override
        public LocationSuggestion[] newArray(int size) {
            return new LocationSuggestion[size];
        }
    };
}
