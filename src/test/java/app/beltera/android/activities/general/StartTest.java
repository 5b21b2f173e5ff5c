/*
 * Robolectric tests that drive the app the way a user would: from the launcher intent through the
 * start screen into the calendar, then on to the main screen's totals, a time-change broadcast, a
 * memory trim and a full touch walk on a phone-sized screen. Starting screens, waiting, settling
 * and moving the clock are done by helpers inherited from AppTest. Three private helpers sit on
 * top of them. launch polls the start screen until it opens its next screen, touch sends a real
 * down/up pair to a view's centre after checking that the view is laid out and on screen, and
 * reached asserts which activity a tap opened. In the walk test the welcome dialog and the tour
 * must be finished before the menu can be reached.
 */
package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.AccountActivity;
import app.beltera.android.activities.settings.SettingsActivity;
import app.beltera.android.activities.settings.StatisticsActivity;
import app.beltera.android.activities.settings.SyncRegisterActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.superclasses.AMApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void freshStartReachesCalendarWithOneDefaultCalendar() throws Exception {
        // launch returns null if the start screen opened nothing within its polls, so this line
        // then fails with a NullPointerException instead of an assertion message.
        Intent next = launch();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, (int) db(() -> AMDatabase.get(context).baseCalendarDao().selectAll().size()));
        // getBoolean defaults to false, so a flag that was never written fails, and the flag's
        // name is the failure message.
        for (String flag : new String[]{"correct_time_entries_add_timezone", "correct_time_entries_by_templates",
                "correct_time_entries_minutes", "correct_empty_title_and_notice", "correct_wrong_end_dates"}) {
            assertTrue(flag, DefaultsHelper.getDefaults(context).getBoolean(flag, false));
        }
    }

    @Test
    public void leavingDuringTheSplashReachesTheCalendarOnReturn() throws Exception {
        ActivityController<StartScreenActivity> controller = Robolectric.buildActivity(StartScreenActivity.class).setup();
        // Waits until this flag is true, so the pause below always comes after that start work has
        // written it.
        await(() -> DefaultsHelper.getDefaults(context).getBoolean("correct_wrong_end_dates", false));
        settle();
        // While stopped, a further second of clock time must not open any screen.
        controller.pause().stop();
        advance(1000);
        assertNull(nextStarted(controller.get()));

        // After the return the same delay now has to reach the calendar.
        controller.restart().start().resume();
        advance(1000);
        assertEquals(CalendarActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsMonthAndItsTotal() throws Exception {
        prepareCalendar();
        // 8:00 to 12:30 gives 4:30 and 9:00 to 11:00 gives 2:00, which add up to the 6:30 expected
        // below.
        addEntry(day(2), 0, 8, 0, 12, 30, "");
        addEntry(day(3), 0, 9, 0, 11, 0, "");

        CalendarActivity activity = start(CalendarActivity.class);
        String total = duration(6, 30);
        // Polled rather than read once, because the total may be set after the activity has
        // started.
        await(() -> total.equals(text(activity, R.id.text_time)));
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        // Compared in lower case so the test does not depend on the case the screen uses for the
        // month name.
        assertEquals(month.toLowerCase(), text(activity, R.id.text_date).toLowerCase());
        // the image buttons show their stand-in art and carry a word
        for (int id : new int[]{R.id.img_more, R.id.img_goat, R.id.img_time, R.id.fab}) {
            ImageView button = activity.findViewById(id);
            assertTrue(button.getWidth() > 0 && button.getContentDescription().length() > 0);
        }
    }

    @Test
    public void timeChangeBroadcastShowsTrackingStart() throws Exception {
        prepareCalendar();
        CalendarActivity activity = open();
        DefaultsHelper.setTrackingTime(context, true);
        DefaultsHelper.setTrackingHoursAndMinutes(context, 7, 45);
        // setPackage keeps the broadcast inside the app's own package.
        context.sendBroadcast(new Intent("beltera.timechange").setPackage(context.getPackageName()));
        settle();
        assertEquals(DefaultsHelper.getFormattedTrackingTime(context), text(activity, R.id.text_track_start));
    }

    @Test
    public void hidingTheUiRemovesTheColourThemeWhileNotPro() {
        // The theme is written straight into preferences, so the trim is the only thing that can
        // remove it.
        DefaultsHelper.getEditor(context).putInt("current_theme", 3).apply();
        ((AMApplication) context).onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(ThemeHelper.isThemeApplied(context));
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("show_pro_advice_dialog", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walkFromTheStartByTouchOnAPhone() throws Exception {
        // The calendar is started with the intent the start screen produced, as on a real launch.
        CalendarActivity calendar = start(CalendarActivity.class, launch());
        settle();

        // the welcome pages, then the tour over the calendar
        Dialog welcome = ShadowDialog.getLatestDialog();
        touch(welcome.findViewById(R.id.layout_normal_worktime));
        // At most five taps on Next; the loop stops once the dialog closes, and the assertion
        // after it catches a dialog that is still open.
        for (int i = 0; i < 5 && welcome.isShowing(); i++) {
            touch(welcome.findViewById(R.id.btn_next));
        }
        assertFalse(welcome.isShowing());
        // Three tour steps, each given 1200 ms for the next step to appear; once the tour is done
        // no btn is left in the container.
        for (int i = 0; i < 3; i++) {
            touch(calendar.findViewById(R.id.container).findViewById(R.id.btn));
            advance(1200);
        }
        assertNull(calendar.findViewById(R.id.container).findViewById(R.id.btn));

        // the menu: settings, the account behind the sync card, its register link
        touch(calendar.findViewById(R.id.img_more));
        touch(popup().getContentView().findViewById(R.id.layout_settings));
        SettingsActivity settings = start(SettingsActivity.class, reached(calendar, SettingsActivity.class));
        touch(settings.findViewById(R.id.card_sync));
        AccountActivity account = start(AccountActivity.class, reached(settings, AccountActivity.class));
        // Each field and button is only tapped, with no text typed, which checks that each one is
        // laid out and on screen.
        for (int id : new int[]{R.id.input_mail, R.id.input_pw, R.id.btn_login, R.id.text_forgot_password}) {
            touch(account.findViewById(id));
        }
        touch(account.findViewById(R.id.layout_register));
        reached(account, SyncRegisterActivity.class);

        // statistics and its period row (the Pro dialog while not Pro)
        touch(calendar.findViewById(R.id.img_more));
        touch(popup().getContentView().findViewById(R.id.layout_statistics));
        StatisticsActivity statistics = start(StatisticsActivity.class, reached(calendar, StatisticsActivity.class));
        settle();
        // A different latest dialog after the tap shows that the period row opened one.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(statistics.findViewById(R.id.layout_time));
        assertNotEquals(before, ShadowDialog.getLatestDialog());

        // a day's menu, the entry form and its save button
        PopupWindow menu = popup();
        await(() -> holder(calendar, day(10)) != null);
        RecyclerView grid = page(calendar).getView().findViewById(R.id.grid);
        // The day's holder is mapped to its index among the page's holders, which is used as the
        // adapter position to find the row view to tap.
        touch(grid.findViewHolderForAdapterPosition(page(calendar).holders.indexOf(holder(calendar, day(10)))).itemView);
        assertNotEquals(menu, popup());
        touch(popup().getContentView().findViewById(R.id.layout_add_time_entry));
        Dialog entry = ShadowDialog.getLatestDialog();
        touch(entry.findViewById(R.id.text_notice));
        touch(entry.findViewById(R.id.btn_save));
        await(() -> !entry.isShowing());
    }

    /** Starts the app from its launcher intent and returns the screen that the splash opens. */
    private Intent launch() throws InterruptedException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartScreenActivity screen = start(StartScreenActivity.class, launch);
        Intent next = null;
        // At most 40 polls of 100 ms each, so 4 seconds of clock time, before giving up with null.
        for (int i = 0; i < 40 && next == null; i++) {
            advance(100);
            next = nextStarted(screen);
        }
        return next;
    }

    /** Taps the middle of a view as a finger would, after checking that it has a size and lies in its window. */
    private static void touch(View view) throws InterruptedException {
        assertNotNull(view);
        // The immediate flag makes parents scroll at once, so the on-screen check below sees the
        // scrolled position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolls as a finger would
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // The whole view must fit inside the root view's bounds, not just its top-left corner.
        assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        // For example, a view at (20, 100) that is 80 by 40 is tapped at (60, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events go through the root with the same down time, so normal dispatch delivers the
        // tap to whatever view lies under that point.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The screen that the last touch opened. */
    private static Intent reached(Activity from, Class<? extends Activity> type) {
        Intent intent = nextStarted(from);
        // A null intent is compared as null, so a tap that opened nothing fails with the expected
        // class name in the message.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
