/*
 * Tests the settings hub and the sub-screens it opens. The hub shows three lists, Pro features,
 * settings and support, each a RecyclerView inside an included layout. Most tests click a hub row,
 * take the intent the hub asked to start, and start that screen from it. They act on the screen,
 * then pause and resume the hub through an ActivityController to see whether the row label picked
 * up the new value. Every row lookup goes through row, which idles the main looper first. The
 * night mode test clears AppCompat's delegate registry before and after itself, so activities from
 * earlier tests are not recreated.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    @Test
    public void hubShowsThreeListsWithTheirLabels() {
        // The seeded values map to the labels checked below. Friday and 5 minutes appear directly,
        // time_format 2 reads 24 hours, date_format 1 reads DD.MM.YYYY, small_device 2 reads On
        // and overtime_state 1 reads From a date.
        DefaultsHelper.getEditor(context).putInt("week_start", Calendar.FRIDAY).putInt("small_entry", 5)
                .putInt("time_format", 2).putInt("date_format", 1).putInt("small_device", 2)
                .putInt("overtime_state", 1).apply();
        SettingsActivity settings = start(SettingsActivity.class);

        assertEquals(context.getString(R.string.beltera_pro), title(settings, R.id.layout_pro));
        assertEquals(context.getString(R.string.settings), title(settings, R.id.layout_settings));
        assertEquals(context.getString(R.string.support), title(settings, R.id.layout_support));
        // The three adapters must hold 6, 12 and 4 rows, and the first Pro row shows the text_pro
        // marker.
        assertEquals(6, list(settings, R.id.layout_pro).getAdapter().getItemCount());
        assertEquals(12, list(settings, R.id.layout_settings).getAdapter().getItemCount());
        assertEquals(4, list(settings, R.id.layout_support).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(settings, R.id.layout_pro, 0).findViewById(R.id.text_pro).getVisibility());
        // Labels start at settings position 5. Automatic belongs to the appearance row, which is
        // not seeded. Positions 6 to 11 each reflect one seeded value.
        String[] labels = {"Automatic", "Friday", "5 minutes", "24 hours", "DD.MM.YYYY", "On", "From a date"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(settings, 5 + i));
        }
        // With no session stored, the account card reads not connected.
        assertEquals(context.getString(R.string.not_connected), text(settings, R.id.text_sync_state));
    }

    @Test
    public void listsOpenTheirScreens() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Each of the six Pro rows opens its own screen, in this order by position. The settings
        // and support lists are checked only at the positions below.
        Class<?>[] pro = {ExportActivity.class, NotificationsActivity.class, GeofenceListActivity.class,
                StatisticsActivity.class, BreaksActivity.class, ThemeStyleActivity.class};
        for (int i = 0; i < pro.length; i++) {
            assertEquals(pro[i].getName(), opened(settings, R.id.layout_pro, i));
        }
        assertEquals(HolidayCountryActivity.class.getName(), opened(settings, R.id.layout_settings, 3));
        assertEquals(DefaultValuesActivity.class.getName(), opened(settings, R.id.layout_settings, 4));
        assertEquals(DateFormatActivity.class.getName(), opened(settings, R.id.layout_settings, 9));
        assertEquals(OvertimeActivity.class.getName(), opened(settings, R.id.layout_settings, 11));
        assertEquals(PrivacyPolicyActivity.class.getName(), opened(settings, R.id.layout_support, 1));
    }

    @Test
    public void checkboxRowsToggleCalendarWeekDecimalsAndHourRate() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Rows 0 to 2 are clicked once each. show_cw goes from on to off, while show_decimal and
        // enable_hour_rate go from off to on. Each fallback is the opposite of the expected value,
        // and the row switches must follow.
        for (int i = 0; i < 3; i++) {
            row(settings, R.id.layout_settings, i).performClick();
        }
        assertFalse(DefaultsHelper.getDefaults(context).getBoolean("show_cw", true));
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("show_decimal", false));
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("enable_hour_rate", false));
        assertFalse(((SwitchCompat) row(settings, R.id.layout_settings, 0).findViewById(R.id.cb)).isChecked());
        assertTrue(((SwitchCompat) row(settings, R.id.layout_settings, 2).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void appearanceOnTurnsNightModeOn() throws Exception {
        // The global default night mode is static, so its prior value is restored in finally for
        // the tests that follow.
        int before = AppCompatDelegate.getDefaultNightMode();
        forgetEarlierScreens();
        try {
            // A controller keeps the hub so it can be paused and resumed after the sub-screen
            // changes a setting.
            ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
            Activity appearance = openAndStart(controller.get(), 5, AppearanceActivity.class);
            // Row 2 of the appearance list must store dark_mode 2 and switch AppCompat to
            // MODE_NIGHT_YES.
            row(appearance, R.id.layout_elements, 2).performClick();
            assertEquals(2, DefaultsHelper.getDefaults(context).getInt("dark_mode", 0));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

            // After pause and resume, the hub's appearance label reads On and the sync icon is
            // tinted white.
            SettingsActivity settings = controller.pause().resume().get();
            assertEquals("On", label(settings, 5));
            ImageView syncIcon = settings.findViewById(R.id.img_sync_icon);
            assertEquals(Color.WHITE, syncIcon.getImageTintList().getDefaultColor());
        } finally {
            forgetEarlierScreens();
            AppCompatDelegate.setDefaultNightMode(before);
        }
    }

    @Test
    public void weekStartSundayThenBackGoesToTheCalendar() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Position 6 is the week start row, and weekday row 6 selects Sunday.
        Activity weekStart = openAndStart(controller.get(), 6, WeekStartActivity.class);
        row(weekStart, R.id.layout_weekdays, 6).performClick();
        assertEquals(Calendar.SUNDAY, DefaultsHelper.getFirstDayOfWeek(context));

        SettingsActivity settings = controller.pause().resume().get();
        assertEquals(context.getString(R.string.sunday), label(settings, 6));
        // Back from the hub must start CalendarActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        settings.onBackPressed();
        Intent back = nextStarted(settings);
        assertEquals(CalendarActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void smallEntriesFiveMinutes() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity smallEntries = openAndStart(controller.get(), 7, SmallEntriesActivity.class);
        // Row 3 stores 5. The hub label joins the number with the localised minutes string.
        row(smallEntries, R.id.layout_weekdays, 3).performClick();
        assertEquals(5, DefaultsHelper.getDefaults(context).getInt("small_entry", 0));
        assertEquals("5 " + context.getString(R.string.minutes), label(controller.pause().resume().get(), 7));
    }

    @Test
    public void timeFormatTwelveHours() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity timeFormat = openAndStart(controller.get(), 8, TimeFormatActivity.class);
        // Row 1 stores time_format 1 and is shown as 12 hours (AM/PM), while the value 2 seeded in
        // the first test reads 24 hours.
        row(timeFormat, R.id.layout_elements, 1).performClick();
        assertEquals(1, DefaultsHelper.getDefaults(context).getInt("time_format", 0));
        assertEquals("12 hours (AM/PM)", label(controller.pause().resume().get(), 8));
    }

    @Test
    public void smallPhoneModeRestartsSettingsWithBiggerChanges() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Picking row 2 on the small phone screen asks for a new hub with the bigger_changes
        // extra. The restarted hub must show On and still lead back to the calendar.
        Activity smallDevice = openAndStart(settings, 10, SmallDeviceActivity.class);
        row(smallDevice, R.id.layout_elements, 2).performClick();
        assertEquals(2, DefaultsHelper.getDefaults(context).getInt("small_device", 0));

        Intent restart = nextStarted(smallDevice);
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("bigger_changes", false));
        SettingsActivity restarted = start(SettingsActivity.class, restart);
        assertEquals("On", label(restarted, 10));
        restarted.onBackPressed();
        assertEquals(CalendarActivity.class.getName(), nextStarted(restarted).getComponent().getClassName());
    }

    @Test
    public void accountCardOpensAccountOrSync() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Without a stored session the card opens AccountActivity. Once user_session and user_mail
        // are set, a newly started hub shows the mail address and the card opens SyncActivity
        // instead.
        settings.findViewById(R.id.card_sync).performClick();
        assertEquals(AccountActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        DefaultsHelper.getEditor(context).putString("user_session", "s1").putString("user_mail", "worker@example.org").apply();
        settings = start(SettingsActivity.class);
        // Idles the main looper before text_sync_state is read.
        idle();
        assertEquals("worker@example.org", text(settings, R.id.text_sync_state));
        settings.findViewById(R.id.card_sync).performClick();
        assertEquals(SyncActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void resetLeavesOneFreshCalendar() throws Exception {
        // Seeds the default calendar, a second generated calendar, one time entry and a
        // non-default show_cw, so reset has something to clear in each place.
        db(() -> {
            BaseCalendarHelper.addOrIgnoreDefaultCalendar(context);
            AMDatabase.get(context).baseCalendarDao().insert(BaseCalendarHelper.generateDefaultBaseCalendar(context));
            TimeEntry entry = new TimeEntry();
            entry.from = 1000;
            entry.to = 3600000;
            entry.title = "";
            entry.notice = "";
            return AMDatabase.get(context).timeEntryDao().insert(entry);
        });
        DefaultsHelper.getEditor(context).putBoolean("show_cw", false).apply();

        SettingsActivity settings = start(SettingsActivity.class);
        // Support row 0 asks for confirmation. After the positive button, the test waits for the
        // data_whipped toast before checking the result.
        row(settings, R.id.layout_support, 0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> context.getString(R.string.data_whipped).equals(ShadowToast.getTextOfLatestToast()));

        // Reset must leave exactly one calendar, selected as current, with no time entries and no
        // stored show_cw, and must start CalendarActivity.
        List<BaseCalendar> calendars = db(() -> AMDatabase.get(context).baseCalendarDao().selectAll());
        assertEquals(1, calendars.size());
        assertEquals(calendars.get(0).id, DefaultsHelper.getSelectedCalendar(context));
        assertTrue(db(() -> AMDatabase.get(context).timeEntryDao().selectAll()).isEmpty());
        assertFalse(DefaultsHelper.getDefaults(context).contains("show_cw"));
        assertEquals(CalendarActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void contactOpensMailOrAsksForAMailApp() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Support row 2 starts an ACTION_SENDTO mail intent.
        row(settings, R.id.layout_support, 2).performClick();
        Intent mail = nextStarted(settings);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@support.example"), mail.getData());

        // With checkActivities on, Robolectric refuses intents that no registered activity
        // resolves. The second click therefore takes the no-mail-app path and shows the install
        // toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        row(settings, R.id.layout_support, 2).performClick();
        assertEquals(context.getString(R.string.please_install_mail_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restorePurchasesAsksBillingWhichIsUnavailableHere() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        // Without Pro, support row 3 reads reset purchases. Clicking it shows a ProgressDialog,
        // and after settle isPro is still false.
        assertEquals(context.getString(R.string.reset_purchases), text(row(settings, R.id.layout_support, 3), R.id.text));
        row(settings, R.id.layout_support, 3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        settle();
        assertFalse(ProHelper.isPro(context));
    }

    @Test
    public void manageSubscriptionOpensPlayWhenPro() {
        // With Pro purchased, the same row reads manage subscription and opens an ACTION_VIEW
        // intent for the store's subscription page.
        ProHelper.setPurchasedPro(context, true);
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(context.getString(R.string.manage_subscription), text(row(settings, R.id.layout_support, 3), R.id.text));
        row(settings, R.id.layout_support, 3).performClick();
        Intent play = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), play.getData());
    }

    @Test
    public void hiddenUnlockCodeIsRefused() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        // The unlock dialog is reached by a long click on support row 1. The code typed into its
        // EditText is answered with the wrong_password toast, and force-Pro stays off.
        row(settings, R.id.layout_support, 1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("4711");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> context.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ProHelper.isForcePro(context));
    }

    // Screens of earlier tests stay registered with AppCompat; a night mode change would recreate them all
    private static void forgetEarlierScreens() throws Exception {
        // Reflection reaches AppCompatDelegate's private static sActivityDelegates collection and
        // empties it. This breaks if that field is renamed or removed.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /**
     * Clicks a row and returns the class name of the activity it asked to start.
     */
    private static String opened(Activity activity, int listLayout, int position) {
        row(activity, listLayout, position).performClick();
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * Opens a settings row, asserts that the requested screen has the expected type, and starts
     * that screen from the same intent.
     */
    private static Activity openAndStart(SettingsActivity settings, int position, Class<? extends Activity> type) {
        row(settings, R.id.layout_settings, position).performClick();
        Intent intent = nextStarted(settings);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static RecyclerView list(Activity activity, int listLayout) {
        return activity.findViewById(listLayout).findViewById(R.id.recycler);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the list is laid out. A row not yet bound would give a null holder, and the
     * chained itemView would throw.
     */
    private static View row(Activity activity, int listLayout, int position) {
        idle();
        return list(activity, listLayout).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the value label of a settings row, for example Friday at position 6 after the first
     * test's seeding.
     */
    private static String label(Activity settings, int position) {
        return text(row(settings, R.id.layout_settings, position), R.id.text_label);
    }

    /**
     * Reads the header title of an included list layout.
     */
    private static String title(Activity activity, int listLayout) {
        return text(activity.findViewById(listLayout), R.id.title);
    }
}
