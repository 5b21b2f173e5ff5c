/*
 * Sends every server call as a JSON POST and hands the reply back on the main thread. Each public
 * method only names an endpoint and its key/value pairs, and passes them to post. post adds the
 * session and device ID, builds the body on the caller's thread and runs request on a shared pool
 * of worker threads. request accepts only a 2xx status with an error field of 0 and returns the
 * data object; every failure becomes null. HOST must be set before the first call, since each URL
 * is HOST followed by the endpoint name.
 */
package app.beltera.android.networking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.UserHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestHelper {

    /**
     * The endpoint name is appended directly, so any path separator belongs at the end of HOST. If
     * HOST is never set, each URL begins with the text null, URL parsing throws, and every call
     * reports null.
     */
    public static String HOST;

    private static RequestHelper instance;

    /**
     * A cached pool starts a new thread only when none is idle, so concurrent calls run in
     * parallel; all its threads are daemon threads named RequestHelper.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RequestHelper");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Synchronized, so two threads calling get for the first time at once still share one instance
     * and one executor.
     */
    public static synchronized RequestHelper get() {
        if (instance == null) {
            instance = new RequestHelper();
        }
        return instance;
    }

    /* Account */

    public void registerUser(Context context, String mail, String name, String password, ResponseRunnable runnable) {
        post(context, "register", runnable, "mail", mail, "name", name, "password", password);
    }

    public void login(Context context, String mail, String password, ResponseRunnable runnable) {
        post(context, "login", runnable, "mail", mail, "password", password);
    }

    public void connectSocialMediaAccount(Context context, String idToken, ResponseRunnable runnable) {
        post(context, "connect_social", runnable, "id_token", idToken);
    }

    public void logout(Context context, ResponseRunnable runnable) {
        post(context, "logout", runnable);
    }

    public void resetPassword(Context context, String mail, ResponseRunnable runnable) {
        post(context, "reset_password", runnable, "mail", mail);
    }

    public void resetAccount(Context context, ResponseRunnable runnable) {
        post(context, "reset_account", runnable);
    }

    public void getConfig(Context context, ResponseRunnable runnable) {
        post(context, "config", runnable);
    }

    /* Sync */

    public void sync(Context context, boolean onlineDataDeleted, boolean localDataDeleted, JSONArray timeEntries, JSONArray templates, JSONArray calendars, ResponseRunnable runnable) {
        // Booleans and JSONArrays go into the body as JSON values, not as strings.
        post(context, "sync", runnable, "online_data_deleted", onlineDataDeleted, "local_data_deleted", localDataDeleted,
                "time_entries", timeEntries, "templates", templates, "calendars", calendars);
    }

    public void acknowledgeSync(Context context, JSONArray calendars, JSONArray templates, JSONArray timeEntries, ResponseRunnable runnable) {
        // The arguments come in a different order than in sync, but each is bound to its own key,
        // so the body has the same shape.
        post(context, "acknowledge_sync", runnable, "calendars", calendars, "templates", templates, "time_entries", timeEntries);
    }

    public void getOwnDevices(Context context, ResponseRunnable runnable) {
        post(context, "own_devices", runnable);
    }

    public void shouldForceSync(Context context, ResponseRunnable runnable) {
        post(context, "force_sync", runnable);
    }

    /* Calendar shares */

    public void getCalendarInfo(Context context, String calendarHash, ResponseRunnable runnable) {
        post(context, "calendar_info", runnable, "calendar_hash", calendarHash);
    }

    public void shareCalendar(Context context, String calendarHash, String mail, int permission, ResponseRunnable runnable) {
        post(context, "share_calendar", runnable, "calendar_hash", calendarHash, "mail", mail, "access", permission);
    }

    public void changeCalendarAccess(Context context, long shareId, int access, ResponseRunnable runnable) {
        post(context, "change_calendar_access", runnable, "share_id", shareId, "access", access);
    }

    public void unshareCalendar(Context context, long shareId, ResponseRunnable runnable) {
        post(context, "unshare_calendar", runnable, "share_id", shareId);
    }

    public void revertCalendarInvite(Context context, long inviteId, ResponseRunnable runnable) {
        post(context, "revert_calendar_invite", runnable, "invite_id", inviteId);
    }

    public void getCalendarInviteCount(Context context, ResponseRunnable runnable) {
        post(context, "calendar_invite_count", runnable);
    }

    public void getCalendarInvites(Context context, ResponseRunnable runnable) {
        post(context, "calendar_invites", runnable);
    }

    public void acceptCalendarInvite(Context context, long inviteId, ResponseRunnable runnable) {
        post(context, "accept_calendar_invite", runnable, "invite_id", inviteId);
    }

    public void declineCalendarInvite(Context context, long inviteId, ResponseRunnable runnable) {
        post(context, "decline_calendar_invite", runnable, "invite_id", inviteId);
    }

    /* Holidays */

    public void getCountries(Context context, ResponseRunnable runnable) {
        post(context, "countries", runnable);
    }

    public void getHolidayForCountryAndYears(Context context, String lookupKey, ResponseRunnable runnable) {
        post(context, "holidays", runnable, "lookup_key", lookupKey);
    }

    /* Events, news, push */

    public void addEvent(Context context, String event) {
        // A null runnable makes this call fire-and-forget: the reply is read but never delivered.
        post(context, "event", null, "event", event);
    }

    public void addEventToggle(Context context, String event, int value) {
        post(context, "event_toggle", null, "event", event, "value", value);
    }

    public void addEventKeepAlive(Context context, ResponseRunnable runnable) {
        post(context, "event_keep_alive", runnable);
    }

    public void addEventPurchase(Context context, String originalJson, String signature, ResponseRunnable runnable) {
        post(context, "event_purchase", runnable, "original_json", originalJson, "signature", signature);
    }

    public void getNews(Context context, ResponseRunnable runnable) {
        post(context, "news", runnable);
    }

    public void updatePushToken(Context context, String token) {
        post(context, "push_token", null, "token", token);
    }

    /* Licence */

    public void checkRemoteUnlockCode(Context context, String code, ResponseRunnable runnable) {
        post(context, "unlock_code", runnable, "code", code);
    }

    public void checkPurchase(Context context, String originalJson, String signature, ResponseRunnable runnable) {
        post(context, "check_purchase", runnable, "original_json", originalJson, "signature", signature);
    }

    public void getAboPrices(Context context, ResponseRunnable runnable) {
        post(context, "prices", runnable);
    }

    // Sends the params with the session and device id as JSON to HOST + endpoint; the answer's "data"
    // reaches the runnable on the main thread (null, so not valid, on any failure)
    private void post(Context context, String endpoint, ResponseRunnable runnable, Object... params) {
        String url = HOST + endpoint;
        JSONObject body = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a missing session or parameter
            // is left out rather than sent as null.
            body.put("session", UserHelper.getUserSession(context));
            body.put("device_id", DefaultsHelper.getDefaults(context).getString("device_id", ""));
            // params must come as key/value pairs with String keys; an odd count throws
            // ArrayIndexOutOfBoundsException, which is not caught here and reaches the caller.
            for (int i = 0; i < params.length; i += 2) {
                body.put((String) params[i], params[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is already complete on the calling thread, so only the network work and the
        // wait run on the pool.
        executor.execute(() -> {
            JSONObject data = request(url, body);
            if (runnable != null) {
                runnable.setData(data);
                // Posting to the main looper lets the runnable touch views; data is set first so
                // it is in place when run executes.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        });
    }

    private static JSONObject request(String url, JSONObject body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits at most 15 s to connect and 30 s between reads; exceeding either throws and
            // ends as null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Requesting output turns the connection into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the stream even if the write throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division gives the status class: 200 or 204 give 2 and pass, while 301 gives
            // 3 and 404 gives 4, and both return null without reading the body.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // Reads in 8 KB chunks until read returns -1, so a reply of any length is
                // collected before it is decoded as UTF-8.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }

            JSONObject response = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            // A missing error field counts as 1, so only an explicit error of 0 is success.
            if (response.optInt("error", 1) != 0) {
                return null;
            }
            JSONObject data = response.optJSONObject("data");
            // A success without data yields an empty object, so the caller sees null only on
            // failure.
            return data != null ? data : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Disconnect runs on every path, including the early null returns.
                connection.disconnect();
            }
        }
    }
}
