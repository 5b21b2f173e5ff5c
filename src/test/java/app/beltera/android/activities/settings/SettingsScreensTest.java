/*
 * Tests the smaller settings screens under Robolectric. Each test starts a screen, clicks rows of
 * its RecyclerView or buttons in the dialogs those rows open, and then reads back what was written
 * to DefaultsHelper's shared defaults or to AMDatabase. The database-backed tests first empty
 * their table with nuke inside db and insert one known row. They poll the list adapter with await
 * instead of reading its count once. The private click helper idles the main looper around each
 * row click, so rows are bound and posted work has run before any assertion.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class SettingsScreensTest extends AppTest {

    /**
     * Fetched in setUp so every test reads the same store the screens are expected to write to.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = DefaultsHelper.getDefaults(context);
    }

    @Test
    public void dateFormatClickStoresTheFormat() {
        Activity activity = start(DateFormatActivity.class);
        // Position 2 in the date format list is expected to store format 2, so list position and
        // stored value coincide here.
        click(activity.findViewById(R.id.layout_elements).findViewById(R.id.recycler), 2);
        assertEquals(2, prefs.getInt("date_format", 0));
    }

    @Test
    public void defaultValuesStoreStartTimeAndSymbol() throws Exception {
        Activity activity = start(DefaultValuesActivity.class);

        // Row 0 opens the start time picker. Saving it writes hours and minutes as two separate
        // ints.
        click(activity.findViewById(R.id.layout_default_values).findViewById(R.id.recycler), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.text_sh4).performClick(); // 9:00
        picker.findViewById(R.id.btn_save).performClick();
        // The fallbacks 8 and -1 differ from the expected 9 and 0, so a missing key fails instead
        // of passing by default.
        assertEquals(9, prefs.getInt("default_start_hours", 8));
        assertEquals(0, prefs.getInt("default_start_minutes", -1));

        // Opening the planned-entry dialog and leaving it through img_back is expected to store
        // both its colour and the default symbol. Settle lets pending work finish before prefs are
        // read.
        activity.findViewById(R.id.layout_planned_entry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_back).performClick();
        settle();
        assertTrue(prefs.contains("color_planned_time"));
        assertEquals(context.getString(R.string.default_planned_time_symbol), prefs.getString("symbol_planned_time", null));
    }

    @Test
    public void overtimeFromDateThenPerMonth() throws Exception {
        Activity activity = start(OvertimeActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);

        // Row 1 chooses the from-a-date mode and opens a DatePickerDialog. Confirming 15 March
        // 2024 should store state 1, plus the chosen day as epoch millis in overtime_state_date.
        click(recycler, 1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, Calendar.MARCH, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, prefs.getInt("overtime_state", 0));
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(prefs.getLong("overtime_state_date", 0));
        assertEquals(2024, from.get(Calendar.YEAR));
        assertEquals(15, from.get(Calendar.DAY_OF_MONTH));

        // Row 0 switches back to state 0. The fallback 1 keeps a missing key from faking the
        // expected value.
        click(recycler, 0);
        assertEquals(0, prefs.getInt("overtime_state", 1));
    }

    @Test
    public void correctOvertimeListsAndDeletesACorrection() throws Exception {
        // After nuke empties the table, exactly one 90-minute correction is inserted, so the
        // screen must list exactly one row.
        CorrectOvertime correction = new CorrectOvertime();
        correction.minutes = 90;
        correction.date = "2024-03-15";
        correction.hash = "c1";
        db(() -> {
            AMDatabase.get(context).correctOvertimeDao().nuke();
            return AMDatabase.get(context).correctOvertimeDao().insert(correction);
        });

        Activity activity = start(CorrectOvertimeActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler1);
        // The count is polled before the empty-state text is expected to be hidden.
        await(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.text_no_corrections).getVisibility());

        // Clicking the row's layout opens a confirmation AlertDialog. Its positive button must
        // remove the correction from the adapter and the database, and bring the empty-state text
        // back.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> recycler.getAdapter().getItemCount() == 0);
        assertTrue(db(() -> AMDatabase.get(context).correctOvertimeDao().selectAll()).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_no_corrections).getVisibility());
    }

    @Test
    public void notificationsNeedProThenStoreTheReminders() {
        Activity activity = start(NotificationsActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);

        // without Pro the switch opens the Pro dialog
        click(recycler, 0);
        // The Pro dialog is found by its fragment tag, and the switch must not have been stored as
        // enabled.
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("Pro"));
        assertFalse(prefs.getBoolean("notifications_enabled", false));

        // Once Pro is marked purchased, the same row 0 turns notifications on and row 1 ties the
        // reminder to the start time.
        ProHelper.setPurchasedPro(context, true);
        click(recycler, 0);
        click(recycler, 1);
        assertTrue(prefs.getBoolean("notifications_enabled", false));
        assertTrue(prefs.getBoolean("notifications_bind_start", false));

        // Row 2 opens the delay picker. Its 0:30 shortcut is stored as 30 minutes, and the
        // fallback 5 cannot match that.
        click(recycler, 2);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.text_sh2).performClick(); // 0:30
        picker.findViewById(R.id.btn_save).performClick();
        assertEquals(30, prefs.getInt("notification_reminder_delay_start", 5));
    }

    @Test
    public void privacyPolicyConfirmIsRecorded() {
        Activity activity = start(PrivacyPolicyActivity.class);
        // The confirm button must both record the flag and finish the screen.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(prefs.getBoolean("confirmed_privacy_policy", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void geofenceListOpensGeofencesAndTogglesThem() throws Exception {
        // The geofence gets the currently selected calendar id. The id returned by insert is kept
        // to compare with the edit intent's extra.
        DBGeofence geofence = new DBGeofence();
        geofence.name = "Office";
        geofence.radiusInMeters = 100;
        geofence.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
        long id = db(() -> {
            AMDatabase.get(context).geofenceDao().nuke();
            return AMDatabase.get(context).geofenceDao().insert(geofence);
        });

        Activity activity = start(GeofenceListActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.card_no_data).getVisibility());

        // Tapping an existing geofence opens GeofenceInitActivity with its id. card_add opens the
        // same screen with no id extra, and that absence is what separates adding from editing.
        click(recycler, 0);
        Intent edit = nextStarted(activity);
        assertEquals(GeofenceInitActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getLongExtra("id", -1));

        activity.findViewById(R.id.card_add).performClick();
        Intent add = nextStarted(activity);
        assertEquals(GeofenceInitActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.hasExtra("id"));

        // The general list is separate from the geofence list. Its row 0 enables geofences and
        // hides view_enabler, and its row 1 opens the advanced screen.
        RecyclerView general = activity.findViewById(R.id.recycler_general);
        click(general, 0);
        assertTrue(prefs.getBoolean("geofences_enabled", false));
        assertEquals(View.GONE, activity.findViewById(R.id.view_enabler).getVisibility());
        click(general, 1);
        assertEquals(GeofenceAdvancedActivity.class.getName(),
                nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Idles before the click so the holder exists, because findViewHolderForAdapterPosition
     * returns null for rows not yet bound. Idles after it so work the click posted to the main
     * looper has run before the caller asserts.
     */
    private void click(RecyclerView recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
