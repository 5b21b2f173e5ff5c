/*
 * Robolectric tests for the account and sync screens, run against the shared AppTest context and
 * preferences. signIn registers a user through RequestHelper, waits for the response callback and
 * stores the returned session and mail in the defaults, so UserHelper sees a signed-in user.
 * startSync then opens SyncActivity with auto_enable set, and whether sync ends up on depends on
 * the Pro flag set before the activity starts. Logout walks from the SyncActivity button through
 * the SyncUser dialog and an alert dialog back to SettingsActivity.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.fragments.dialogs.SyncUserDialogFragment;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncScreensTest extends AppTest {

    @Test
    public void registerLinkOpensSyncRegisterActivity() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.layout_register).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable clicks

        assertEquals(SyncRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoEnableTurnsSyncOnAndSyncs() throws Exception {
        signIn();
        ProHelper.setPurchasedPro(context, true);

        startSync();
        assertTrue(SyncHelper.isSyncEnabled(context));
        await(() -> SyncHelper.getSyncDate(context) > 0);
    }

    @Test
    public void autoEnableWithoutProOpensTheProDialog() throws Exception {
        signIn();

        SyncActivity activity = startSync();
        shadowOf(Looper.getMainLooper()).idle();

        // Without Pro, auto_enable does not turn sync on and shows the dialog tagged Pro instead.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Pro"));
        assertFalse(SyncHelper.isSyncEnabled(context));
    }

    @Test
    public void logoutSignsOut() throws Exception {
        signIn();

        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        settle();
        SyncUserDialogFragment dialog = (SyncUserDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SyncUser");
        dialog.getDialog().findViewById(R.id.btn_logout).performClick();
        settle();
        // The sign-out goes through the alert's negative button; the await then holds until
        // UserHelper reports no signed-in user.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !UserHelper.isSignedIn(context));

        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void signIn() throws Exception {
        // An AtomicBoolean, since the response callback may set it from another thread than the
        // one calling await.
        AtomicBoolean done = new AtomicBoolean();
        ResponseRunnable runnable = new ResponseRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        RequestHelper.get().registerUser(context, "worker@example.org", "Worker", "secret123", runnable);
        await(done::get);
        // getData is read only after done is set, so it holds the registration response whose
        // session string is stored under user_session.
        DefaultsHelper.getEditor(context).putString("user_session", runnable.getData().optString("session"))
                .putString("user_mail", "worker@example.org").apply();
    }

    private SyncActivity startSync() {
        // The auto_enable extra is what makes SyncActivity try to turn sync on when it starts.
        Intent intent = new Intent(context, SyncActivity.class).putExtra("auto_enable", true);
        return Robolectric.buildActivity(SyncActivity.class, intent).setup().get();
    }
}
