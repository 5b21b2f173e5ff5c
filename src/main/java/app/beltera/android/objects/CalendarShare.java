/*
 * Holds one calendar share entry read from JSON, with the same read-once, no-setter shape as the
 * invite type but keyed on a single user email.
 */
package app.beltera.android.objects;

import org.json.JSONObject;

public class CalendarShare {
    private final long id;
    private final String userEmail;
    private final int access;
    private final String insertedDatetime;

    public CalendarShare(JSONObject object) {
        id = object.optLong("id");
        userEmail = object.optString("user_email");
        // A missing or non-numeric access key gives 0.
        access = object.optInt("access");
        insertedDatetime = object.optString("inserted_datetime");
    }

    public long getId() {
        return id;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public int getAccess() {
        return access;
    }

    public String getInsertedDatetime() {
        return insertedDatetime;
    }

}
