/*
 * Robolectric tests for the account and sync flow through RequestHelper and SyncHelper. register
 * creates the account through registerUser, login fills the account screen and calls its login
 * handler, and sync runs SyncHelper.sync. Each request reports through a runnable whose run sets
 * an AtomicBoolean, and await polls that flag because replies arrive off the test thread. The sync
 * test pushes a locally written entry, wipes local data, and syncs again to check that the entry
 * comes back from the server side.
 */
package app.beltera.android.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.AccountActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.helpers.WhipHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

public class RequestHelperTest extends AppTest {

    /**
     * The same credentials are used by register and by every login.
     */
    private static final String MAIL = "worker@example.org";
    private static final String PASSWORD = "secret123";

    @Test
    public void loginWithRightPasswordSignsIn() throws Exception {
        register();
        AccountActivity activity = login(PASSWORD);
        await(() -> UserHelper.isSignedIn(activity));
        assertEquals(MAIL, UserHelper.getUserMail(activity));
    }

    @Test
    public void loginWithWrongPasswordIsRefused() throws Exception {
        register();
        AccountActivity activity = login("wrong-password");
        await(() -> ShadowToast.getLatestToast() != null);
        // A wrong password shows the generic error string and leaves the user signed out.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isSignedIn(activity));
    }

    @Test
    public void syncSendsDirtyEntryAndBringsItBackAfterLocalWipe() throws Exception {
        JSONObject account = register();
        // The session from the registration reply, the mail and the first-sync flag are stored, so
        // sync runs as the registered user.
        DefaultsHelper.getEditor(context).putString("user_session", account.optString("session")).putString("user_mail", MAIL)
                .putBoolean("first_sync_init", true).apply();
        DefaultsHelper.toggleSync(context, true);

        TimeEntry timeEntry = new TimeEntry();
        // A one-hour entry ending now, matching the 60 minutes set below.
        timeEntry.setFrom(CalculationHelper.getCalendarFromMs(System.currentTimeMillis() - 3600000L));
        timeEntry.setTo(CalculationHelper.getCalendarFromMs(System.currentTimeMillis()));
        timeEntry.title = "Office";
        timeEntry.symbol = "";
        timeEntry.color = 0xff336699;
        timeEntry.minutes = 60;
        timeEntry.tz = CalculationHelper.getTimezone(timeEntry.getFrom());
        String hash = db(() -> {
            BaseCalendarHelper.addOrIgnoreDefaultCalendar(context);
            DatabaseHelper.insertTimeEntry(context, timeEntry);
            AMDatabase.get(context).timeEntryDao().insert(timeEntry);
            // The hash identifies the entry across the wipe and the sync.
            return timeEntry.hash;
        });

        sync(false);
        // After the upload the entry is no longer dirty.
        assertEquals(0, db(() -> AMDatabase.get(context).timeEntryDao().selectByHashIgnoreDeleted(hash)).dirty);

        // "keep online data": the local data is wiped, the next sync brings it back
        db(() -> {
            WhipHelper.whipDatabaseDataForSync(AMDatabase.get(context));
            return null;
        });
        // The wipe removes the entry locally, deleted rows included.
        assertNull(db(() -> AMDatabase.get(context).timeEntryDao().selectByHashIgnoreDeleted(hash)));
        // true tells sync that local data was deleted, so it pulls the stored data back.
        sync(true);

        TimeEntry restored = db(() -> AMDatabase.get(context).timeEntryDao().selectByHashIgnoreDeleted(hash));
        assertNotNull(restored);
        assertEquals("Office", restored.title);
        assertEquals(60, restored.minutes);
        // The restored entry arrives clean and needs no further upload.
        assertEquals(0, restored.dirty);
    }

    private JSONObject register() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        ResponseRunnable runnable = new ResponseRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        RequestHelper.get().registerUser(context, MAIL, "Worker", PASSWORD, runnable);
        await(done::get);
        // The reply must be valid before its data, which carries the session, is returned.
        assertTrue(runnable.isValid());
        return runnable.getData();
    }

    private AccountActivity login(String password) {
        AccountActivity activity = start(AccountActivity.class);
        ((EditText) activity.findViewById(R.id.input_mail)).setText(MAIL);
        ((EditText) activity.findViewById(R.id.input_pw)).setText(password);
        activity.onLoginClick();
        return activity;
    }

    private void sync(boolean localDataDeleted) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        TextRunnable textRunnable = new TextRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        SyncHelper.sync(context, textRunnable, false, localDataDeleted);
        await(done::get);
        // A null text means the sync reported no message.
        assertNull(textRunnable.getText());
    }
}
