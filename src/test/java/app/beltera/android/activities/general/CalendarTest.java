/*
 * Robolectric tests of the calendar screen, each run against a calendar set up by prepareCalendar
 * before every test. Each test seeds the database or the tracking defaults through AppTest helpers
 * and opens CalendarActivity. It then waits with await or advance for the async loads before it
 * asserts on views, dialogs and stored rows. The tests cover month paging and totals, day cells
 * and the day menu, start and stop time tracking, template stamping mode, sync against the test
 * server, and the overflow menu. The private helpers build holidays, corrections, day ranges and a
 * signed-in session that several tests share.
 */
package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.ExportActivity;
import app.beltera.android.activities.settings.GeofenceListActivity;
import app.beltera.android.activities.settings.NotificationsActivity;
import app.beltera.android.activities.settings.SettingsActivity;
import app.beltera.android.activities.settings.StatisticsActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.fragments.general.CalendarFragment;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.MonthHolder;
import app.beltera.android.superclasses.AMApplication;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CalendarTest extends AppTest {

    @Before
    public void setUpCalendar() throws Exception {
        // Runs before each test, so no test has to prepare the calendar itself.
        prepareCalendar();
    }

    @Test
    public void swipeAndTodayShowEachMonthWithItsTotalAndDiff() throws Exception {
        // Day 5 exists in every month, so the entry lands on a fixed day of last month whatever
        // today is.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 5);
        lastMonth.add(Calendar.MONTH, -1);
        addEntry(lastMonth, 0, 8, 0, 12, 0, "");
        // The entry with 0 as second argument, 8:00–17:00, gives the 9 h total the screen must
        // show. The one with 1, 8:00–16:00, is not counted in that total, and the asserts expect
        // the 1 h gap, 9 h minus 8 h, as the difference.
        addEntry(day(10), 0, 8, 0, 17, 0, "");
        addEntry(day(10), 1, 8, 0, 16, 0, "");
        CalendarActivity activity = open();
        // Polls until the month page has loaded its entries, since the total is filled in
        // asynchronously.
        await(() -> duration(9, 0).equals(text(activity, R.id.text_time)));
        assertEquals("(+" + duration(1, 0) + ")", text(activity, R.id.text_diff));
        // While the current month is shown, the today shortcut stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.img_today).getVisibility());

        // Paging one item back shows the previous month, where only the 4 h of the 8:00–12:00
        // entry count.
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
        await(() -> duration(4, 0).equals(text(activity, R.id.text_time)));
        assertEquals(monthTitle(lastMonth), text(activity, R.id.text_date).toLowerCase());
        // Last month shows no difference, and the today icon appears as the way back.
        assertEquals(View.GONE, activity.findViewById(R.id.text_diff).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_today).getVisibility());

        // The today icon returns the pager to the current month and hides itself again.
        activity.findViewById(R.id.img_today).performClick();
        await(() -> duration(9, 0).equals(text(activity, R.id.text_time)));
        assertEquals(monthTitle(Calendar.getInstance()), text(activity, R.id.text_date).toLowerCase());
        assertEquals(View.GONE, activity.findViewById(R.id.img_today).getVisibility());
    }

    @Test
    public void dayCellHoldsItsHolidayEntryAndCorrection() throws Exception {
        Calendar day = day(10);
        // addDay puts a holiday, a 30-minute correction and an 8:00–12:30 entry on the same date.
        addDay(day);
        CalendarActivity activity = open();
        // holder can be null before the page has built its cells, so it is checked before its
        // entry list.
        await(() -> holder(activity, day) != null && holder(activity, day).getTimeEntries().size() == 1);

        MonthHolder cell = holder(activity, day);
        assertEquals("Founders Day", cell.getHoliday().name);
        assertEquals("Office", cell.getTimeEntries().get(0).title);
        assertEquals(30, cell.getCorrectOvertimes().get(0).minutes);
        CalendarFragment page = page(activity);
        // The count is 7 header cells plus 42 day cells (six weeks of seven), so index 7 below is
        // the first day cell.
        assertEquals(7 + 42, ((RecyclerView) page.getView().findViewById(R.id.grid)).getAdapter().getItemCount());
        // week_start defaults to Monday: the grid opens with the Monday on or before the 1st
        Calendar first = page.holders.get(7).getCalendar();
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        // Example: if the 1st is a Thursday, the grid starts three days earlier; the lower bound
        // rules out starting a full week early.
        assertTrue(!first.after(day(1)) && first.after(daysBefore(day(1), 7)));
    }

    @Test
    public void tappingADayOpensItsMenu() throws Exception {
        DefaultsHelper.getEditor(context).putInt("time_format", 2).apply(); // 24 h
        Calendar day = day(10);
        addDay(day);
        CalendarActivity activity = open();
        await(() -> holder(activity, day) != null && holder(activity, day).getTimeEntries().size() == 1);

        View menu = openMenu(activity, day);
        assertEquals("Founders Day", text(menu, R.id.text_holiday));
        ViewGroup rows = menu.findViewById(R.id.layout_entries);
        // One row is for the entry and one is for the 30-minute correction.
        assertEquals(2, rows.getChildCount());
        // 8:00 to 12:30 is 4 h 30 min. The 24-hour format set above makes the start and end read
        // 08:00 and 12:30, one per line.
        assertEquals(duration(4, 30), text(rows.getChildAt(0), R.id.text));
        assertEquals("Office", text(rows.getChildAt(0), R.id.text2));
        assertEquals("08:00\n12:30", text(rows.getChildAt(0), R.id.text_diff));
        assertEquals(context.getString(R.string.correct_overtime_short), text(rows.getChildAt(1), R.id.text2));

        // Adding planned time from the menu opens the entry form with position 1 preselected in
        // the type spinner.
        menu.findViewById(R.id.layout_add_planned_time).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Waits until the form has filled its start time, so its fields are set before the spinner
        // is read.
        await(() -> text(form, R.id.text_start).length() > 0);
        assertEquals(1, ((Spinner) form.findViewById(R.id.spinner_type)).getSelectedItemPosition());
    }

    @Test
    public void playStartsTrackingAndStopSavesTheTrackedEntry() throws Exception {
        CalendarActivity activity = open();
        ImageView play = activity.findViewById(R.id.img_time);
        // The first click starts tracking: the icon turns to stop and the start time is shown.
        play.performClick();
        await(() -> DefaultsHelper.isTrackingTime(context));
        assertEquals(R.drawable.vec_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertFalse(text(activity, R.id.text_track_start).isEmpty()); // the start time
        // The tracked start hour and minute are read back so the saved entry can be matched
        // against them.
        int hours = DefaultsHelper.getTrackingHours(context);
        int minutes = DefaultsHelper.getTrackingMinutes(context);
        // Lets 2 s pass before tracking is stopped.
        advance(2000);

        // The second click stops tracking and opens the entry form prefilled with the tracked
        // start. The wait recognises the form by its save button.
        play.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        await(() -> text(form, R.id.text_start).length() > 0);
        assertEquals(time(hours, minutes), text(form, R.id.text_start));
        form.findViewById(R.id.btn_save).performClick();
        await(() -> !DefaultsHelper.isTrackingTime(context));

        List<TimeEntry> entries = db(() -> AMDatabase.get(context).timeEntryDao().selectAll());
        assertEquals(1, entries.size());
        Calendar from = CalculationHelper.getCalendarFromMs(entries.get(0).from);
        // Compared as minutes of the day, e.g. 9:05 gives 545, so hour and minute are checked
        // together.
        assertEquals(hours * 60 + minutes, from.get(Calendar.HOUR_OF_DAY) * 60 + from.get(Calendar.MINUTE));
        assertEquals(R.drawable.vec_play_arrow, shadowOf(play.getDrawable()).getCreatedFromResId());
        // After saving, the icon is back to play and the start label is empty.
        assertEquals("", text(activity, R.id.text_track_start));
    }

    @Test
    public void trackingLeftOverDaysIsCorrectedInTheEntryForm() throws Exception {
        // Tracking that began three days ago at 8:00 is expected to open the day-exceeded dialog
        // as soon as the screen starts.
        Calendar started = daysBefore(Calendar.getInstance(), 3);
        DefaultsHelper.setTrackingTime(context, true);
        DefaultsHelper.setTrackingDay(context, started.getTimeInMillis());
        DefaultsHelper.setTrackingHoursAndMinutes(context, 8, 0);
        // what AMApplication.onCreate reads from the tracking day when the app starts
        ((AMApplication) context).getTimeEntryCalendar().setTimeInMillis(started.getTimeInMillis());
        open();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.day_exceeded), dialog.getTitleView().getText().toString());
        // Confirming stops tracking and opens the entry form for the tracking day, not today, with
        // the 8:00 start.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(DefaultsHelper.isTrackingTime(context));
        Dialog form = ShadowDialog.getLatestDialog();
        await(() -> text(form, R.id.text_start).length() > 0);
        // The expected date uses the app's own locale, so it matches whatever language that locale
        // picks.
        assertEquals(new SimpleDateFormat("dd. MMMM yyyy", LocaleHelper.getProperLocale()).format(started.getTime()), text(form, R.id.text_date));
        assertEquals(time(8, 0), text(form, R.id.text_start));
    }

    @Test
    public void longPressWhileTrackingEditsTheStart() throws Exception {
        // No tracking day is set here; only the flag and the 7:45 start matter for the picker.
        DefaultsHelper.setTrackingTime(context, true);
        DefaultsHelper.setTrackingHoursAndMinutes(context, 7, 45);
        CalendarActivity activity = open();
        // A long press while tracking opens a picker preset to the tracked start.
        activity.findViewById(R.id.img_time).performLongClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker hours = picker.findViewById(R.id.np_hours);
        assertEquals(7, hours.getValue());
        hours.setValue(6);
        ((NumberPicker) picker.findViewById(R.id.np_minutes)).setValue(30);
        // Saving writes 6:30 to both the label and the defaults right away, with no wait needed.
        picker.findViewById(R.id.btn_save).performClick();
        assertEquals(time(6, 30), text(activity, R.id.text_track_start));
        assertEquals(6, DefaultsHelper.getTrackingHours(context));
        assertEquals(30, DefaultsHelper.getTrackingMinutes(context));
    }

    @Test
    public void templateModeStampsTogglesAndErasesDays() throws Exception {
        // With a single template its row is at position 0 of the template bar, so position 1 below
        // is the eraser.
        Template early = addTemplate("Early", 1);
        Calendar day = day(10);
        Calendar other = day(11);
        // The manual entry on the 11th is there for the eraser to remove.
        addEntry(other, 0, 13, 0, 15, 0, "Manual");
        CalendarActivity activity = open();
        // The fab enters template mode and selects the only template.
        activity.findViewById(R.id.fab).performClick();
        await(() -> activity.getSelectedTemplate() != null);
        assertEquals(early.id, activity.getSelectedTemplate().id);

        // A tap stamps the template onto the day: the asserts expect its id, its title and an 8
        // o'clock start.
        tapDay(activity, day);
        await(() -> holder(activity, day).getTimeEntries().size() == 1);
        TimeEntry stamped = entries(day).get(0);
        assertEquals(early.id, stamped.templateIdf);
        assertEquals("Early", stamped.title);
        assertEquals(8, CalculationHelper.getCalendarFromMs(stamped.from).get(Calendar.HOUR_OF_DAY));
        // Tapping the same day again with the same template removes the stamped entry, so taps
        // toggle.
        tapDay(activity, day);
        await(() -> entries(day).isEmpty());

        RecyclerView bar = activity.findViewById(R.id.recycler);
        // The bar may not have laid out position 1 yet; scrolling there makes its view holder
        // exist.
        bar.scrollToPosition(1);
        await(() -> bar.findViewHolderForAdapterPosition(1) != null);
        bar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_add).performClick(); // the eraser
        assertTrue(activity.getSelectedTemplate().isDelete());
        // With the eraser selected, a tap clears the day even though its entry came from no
        // template.
        tapDay(activity, other);
        await(() -> entries(other).isEmpty());

        activity.findViewById(R.id.img_close).performClick();
        assertFalse(activity.isTemplateMode());
    }

    @Test
    public void syncIconSendsChangedEntriesToTheServer() throws Exception {
        // signIn registers a user on the test server and turns sync on before the screen opens.
        signIn();
        CalendarActivity activity = open();
        await(() -> DefaultsHelper.getDefaults(context).contains("last_valid_sync_datetime")); // the silent sync on start
        // The entry is added after the start sync, so it is still unsynced when the icon is
        // tapped.
        TimeEntry entry = addEntry(day(10), 0, 8, 0, 12, 0, "Office");

        ImageView sync = activity.findViewById(R.id.img_sync);
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        // dirty drops to 0 once the sync has sent the entry.
        await(() -> stored(entry).dirty == 0);
        // After 1.5 s the icon's animation must have been cleared.
        advance(1500);
        assertNull(sync.getAnimation());
    }

    @Test
    public void failedSyncIsReported() throws Exception {
        signIn();
        CalendarActivity activity = open();
        await(() -> DefaultsHelper.getDefaults(context).contains("last_valid_sync_datetime"));
        // Stopping the server after the start sync makes the manual sync fail.
        server.stop();

        activity.findViewById(R.id.img_sync).performClick();
        advance(1500);
        await(() -> context.getString(R.string.sync_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void overflowMenuOpensEachScreen() throws Exception {
        CalendarActivity activity = open();
        // items and screens are parallel arrays: the i-th menu row must start the i-th activity.
        int[] items = {R.id.layout_settings, R.id.layout_news, R.id.layout_export, R.id.layout_geofences,
                R.id.layout_notifications, R.id.layout_statistics};
        Class<?>[] screens = {SettingsActivity.class, NewsActivity.class, ExportActivity.class, GeofenceListActivity.class,
                NotificationsActivity.class, StatisticsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu is opened again on every pass because each item click closes it.
            activity.findViewById(R.id.img_more).performClick();
            PopupWindow menu = popup();
            menu.getContentView().findViewById(items[i]).performClick();
            settle();
            assertFalse(menu.isShowing());
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    /**
     * Works on a clone, so the caller's calendar is left as it was. DAY_OF_YEAR carries across
     * month and year, e.g. 3 days before March 2 is February 27, or 28 in a leap year.
     */
    private static Calendar daysBefore(Calendar day, int days) {
        Calendar before = (Calendar) day.clone();
        before.add(Calendar.DAY_OF_YEAR, -days);
        return before;
    }

    /**
     * The holiday and the correction are keyed by the same yyyy-MM-dd string. A fixed locale keeps
     * that string's digits independent of the default locale.
     */
    private void addDay(Calendar day) throws Exception {
        Holiday holiday = new Holiday();
        holiday.date = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(day.getTime());
        holiday.name = "Founders Day";
        holiday.shortName = "";
        CorrectOvertime correction = new CorrectOvertime();
        correction.date = holiday.date;
        correction.minutes = 30;
        correction.hash = "correction";
        // Both inserts run in one db call, which returns the correction insert's result.
        db(() -> {
            AMDatabase.get(context).holidayDao().insert(holiday);
            return AMDatabase.get(context).correctOvertimeDao().insert(correction);
        });
        addEntry(day, 0, 8, 0, 12, 30, "Office");
    }

    private List<TimeEntry> entries(Calendar day) {
        // The range ends at a copy of the day passed through CalculationHelper.finalizeTime. The
        // query takes the selected calendar's entries between the two times.
        Calendar end = (Calendar) day.clone();
        CalculationHelper.finalizeTime(end);
        try {
            return db(() -> AMDatabase.get(context).timeEntryDao().selectByFromAndToBothRangesOrdered(
                    DefaultsHelper.getSelectedCalendar(context), day.getTimeInMillis(), end.getTimeInMillis()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void signIn() throws Exception {
        // The callback only sets the flag; await blocks until it is set, and the response is then
        // read from the same runnable.
        AtomicBoolean done = new AtomicBoolean();
        ResponseRunnable registered = new ResponseRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        RequestHelper.get().registerUser(context, "worker@example.org", "Worker", "secret123", registered);
        await(done::get);
        // optString yields an empty string if the response has no session key. Storing session,
        // mail and first_sync_init and then turning sync on gives the sync tests a signed-in user.
        DefaultsHelper.getEditor(context).putString("user_session", registered.getData().optString("session"))
                .putString("user_mail", "worker@example.org").putBoolean("first_sync_init", true).apply();
        DefaultsHelper.toggleSync(context, true);
    }

    private static String monthTitle(Calendar month) {
        // Lowercased because the tests also lowercase the screen's title, so case differences from
        // the month format do not count.
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()).toLowerCase();
    }
}
