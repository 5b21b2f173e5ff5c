/*
 * Drives the account screens under Robolectric and checks what each user action leaves behind in
 * UserHelper, DefaultsHelper, toasts and the next started intent. The actions covered are a
 * cancelled Google sign-in, logout, a password reset, registration with mismatched and matching
 * passwords, and a login on a second device that goes on into sync setup. Several tests first
 * create the account through register(), which calls RequestHelper.registerUser and waits for its
 * callback data. signIn() then writes the session and mail into defaults, so a test can start
 * already logged in without using the login form. Every button press goes through click(), which
 * idles the main looper afterwards so the next click is not swallowed.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * The one mail used by register(), signIn() and the form fields; several tests expect it back
     * from UserHelper.
     */
    private static final String MAIL = "worker@example.org";

    @Test
    public void googleSignInWithoutGoogleResultIsRefused() throws Exception {
        AccountActivity activity = start(AccountActivity.class);
        click(activity.findViewById(R.id.btn_google));
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        // The Google button must start an activity for result with request code 999, and the
        // cancelled result is delivered back under that same started intent.
        assertEquals(999, google.requestCode);

        // RESULT_CANCELED with an empty intent carries no sign-in data, so the activity must show
        // the login error toast and the user must stay signed out.
        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(activity.getString(R.string.error_while_logging_in), ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isSignedIn(activity));
    }

    @Test
    public void logoutRemovesTheSessionAndKeepsTheMail() throws Exception {
        // Being signed in through defaults alone is enough for the button to read logout instead
        // of login.
        signIn(register());
        AccountActivity activity = start(AccountActivity.class);
        assertEquals(activity.getString(R.string.logout), ((Button) activity.findViewById(R.id.btn_login)).getText().toString());

        click(activity.findViewById(R.id.btn_login));
        // Logout completes asynchronously, so the test waits for the signed-out state before
        // checking what remains.
        await(() -> !UserHelper.isSignedIn(activity));
        // The session is gone but getLastMail still returns the mail used for the account.
        assertEquals(MAIL, UserHelper.getLastMail(activity));
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsAKnownMail() throws Exception {
        register();
        AccountActivity activity = start(AccountActivity.class);
        click(activity.findViewById(R.id.text_forgot_password));
        // The dialog is looked up by the fragment tag "Forgot Password"; any other tag gives null
        // and the test fails at getView.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Forgot Password");
        ((EditText) dialog.getView().findViewById(R.id.input)).setText(MAIL);
        dialog.getView().findViewById(R.id.btn_reset).performClick();

        // The reset request completes asynchronously, so the test waits for the success toast
        // instead of asserting right after the click.
        await(() -> activity.getString(R.string.successfully_reset).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerRefusesMismatchedPasswords() throws Exception {
        // The two passwords differ in their last character only.
        SyncRegisterActivity activity = fillRegister("secret123", "secret124");
        click(activity.findViewById(R.id.btn_create_user));
        // The refusal toast is checked right after the click with no wait, so the mismatch must be
        // caught before any response arrives.
        assertEquals(activity.getString(R.string.please_enter_valid_password), ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isSignedIn(activity));
    }

    @Test
    public void registerSignsInAndReturnsToSettings() throws Exception {
        SyncRegisterActivity activity = fillRegister("secret123", "secret123");
        click(activity.findViewById(R.id.btn_create_user));
        await(() -> UserHelper.isSignedIn(activity));

        assertEquals(MAIL, UserHelper.getUserMail(activity));
        // The default passed here is true, so the test passes only if registration stored
        // first_sync_init as false.
        assertFalse(DefaultsHelper.getDefaults(activity).getBoolean("first_sync_init", true));
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loginOnASecondDeviceOffersSyncOptionsAndMerges() throws Exception {
        // The current device_id is saved, replaced by "old-phone" while the account is registered,
        // and then restored, so the login that follows comes from a different device than the
        // registration.
        String device = DefaultsHelper.getDefaults(context).getString("device_id", "");
        DefaultsHelper.getEditor(context).putString("device_id", "old-phone").apply();
        register();
        DefaultsHelper.getEditor(context).putString("device_id", device).apply();
        AccountActivity account = start(AccountActivity.class);
        ((EditText) account.findViewById(R.id.input_mail)).setText(MAIL);
        ((EditText) account.findViewById(R.id.input_pw)).setText("secret123");
        click(account.findViewById(R.id.btn_login));
        // The login runs asynchronously; its started intent is later handed to SyncActivity.
        await(() -> shadowOf(account).peekNextStartedActivity() != null);
        // Pro is set after the login and before SyncActivity is started.
        ProHelper.setPurchasedPro(context, true);

        start(SyncActivity.class, nextStarted(account)); // auto_enable
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        options.findViewById(R.id.btn_next).performClick(); // merge is preselected

        // A positive sync date shows the merge finished, and first_sync_init is now true, the
        // opposite of what a fresh registration leaves.
        await(() -> SyncHelper.getSyncDate(context) > 0);
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("first_sync_init", false));
        assertFalse(options.isShowing());
    }

    // ButterKnife's click debouncing is re-enabled by a main looper post: let it run, even when the click throws
    private static void click(View view) {
        try {
            view.performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Fills mail, a fixed name and both password fields without pressing the button, so each test
     * chooses the click and the outcome it expects.
     */
    private SyncRegisterActivity fillRegister(String password, String confirm) {
        SyncRegisterActivity activity = start(SyncRegisterActivity.class);
        ((EditText) activity.findViewById(R.id.input_mail)).setText(MAIL);
        ((EditText) activity.findViewById(R.id.input_name)).setText("Worker");
        ((EditText) activity.findViewById(R.id.input_pw)).setText(password);
        ((EditText) activity.findViewById(R.id.input_pw_confirm)).setText(confirm);
        return activity;
    }

    private JSONObject register() throws Exception {
        // The AtomicReference carries the response data out of the callback; the wait ends only
        // once it is non-null, so a null payload would never satisfy it.
        AtomicReference<JSONObject> data = new AtomicReference<>();
        RequestHelper.get().registerUser(context, MAIL, "Worker", "secret123", new ResponseRunnable() {
            @Override
            public void run() {
                data.set(getData());
            }
        });
        await(() -> data.get() != null);
        return data.get();
    }

    private void signIn(JSONObject data) {
        // optString returns an empty string when the response has no "session" key, and that empty
        // string would then be stored as the session.
        DefaultsHelper.getEditor(context).putString("user_session", data.optString("session")).putString("user_mail", MAIL).apply();
    }
}
