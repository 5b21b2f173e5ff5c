/*
 * Subdivision of a country read from JSON; a missing name or lookup_key becomes an empty string,
 * as optString gives.
 */
package app.beltera.android.objects;

import org.json.JSONObject;

public class APISubDivision {
    private final String name;
    private final String lookupKey;

    public APISubDivision(JSONObject object) {
        name = object.optString("name");
        lookupKey = object.optString("lookup_key");
    }

    public String getName() {
        return name;
    }

    public String getLookupKey() {
        return lookupKey;
    }
}
