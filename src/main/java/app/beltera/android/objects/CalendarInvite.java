/*
 * Wraps one calendar invitation parsed from a JSON object: the constructor reads each field once
 * with the opt lookups, so a missing key yields 0 or an empty string instead of an exception, and
 * no setters exist afterward.
 */
package app.beltera.android.objects;

import org.json.JSONObject;

public class CalendarInvite {
    private final long id;
    private final String ownerEmail;
    private final String inviteeEmail;
    private final String title;
    private final int access;
    private final String insertedDatetime;

    public CalendarInvite(JSONObject object) {
        // An id of 0 can mean either a real 0 or an absent or non-numeric key.
        id = object.optLong("id");
        ownerEmail = object.optString("owner_email");
        inviteeEmail = object.optString("invitee_email");
        title = object.optString("title");
        access = object.optInt("access");
        insertedDatetime = object.optString("inserted_datetime");
    }

    public long getId() {
        return id;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getInviteeEmail() {
        return inviteeEmail;
    }

    public String getTitle() {
        return title;
    }

    public int getAccess() {
        return access;
    }

    public String getInsertedDatetime() {
        return insertedDatetime;
    }

}
