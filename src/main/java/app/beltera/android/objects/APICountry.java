/*
 * Country parsed from a JSON object into its ISO code, name, lookup key and a list of
 * APISubDivision entries; optString turns a missing string key into an empty string rather than
 * null.
 */
package app.beltera.android.objects;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class APICountry {
    private final String iso;
    private final String name;
    private final String lookupKey;
    private final ArrayList<APISubDivision> subDivisions = new ArrayList<>();

    public APICountry(JSONObject object) {
        iso = object.optString("iso");
        name = object.optString("name");
        lookupKey = object.optString("lookup_key");

        // A missing or non-array subdivisions value leaves the list empty instead of failing.
        JSONArray subDivisionsArray = object.optJSONArray("subdivisions");
        if (subDivisionsArray != null) {
            for (int i = 0; i < subDivisionsArray.length(); i++) {
                subDivisions.add(new APISubDivision(subDivisionsArray.optJSONObject(i)));
            }
        }
    }

    /**
     * A country built this way has an empty subdivision list.
     */
    public APICountry(String iso, String name, String lookupKey) {
        this.iso = iso;
        this.name = name;
        this.lookupKey = lookupKey;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    /**
     * Returns the field itself, so changes made by a caller alter this country's list.
     */
    public ArrayList<APISubDivision> getSubDivisions() {
        return subDivisions;
    }
}
