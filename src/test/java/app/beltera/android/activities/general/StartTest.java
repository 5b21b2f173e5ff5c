package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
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

public class StartTest extends AppTest {

    @Test
    public void freshStartReachesCalendarWithOneDefaultCalendar() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartScreenActivity screen = start(StartScreenActivity.class, launch);
        Intent next = null;
        // Poll in 100 ms steps for up to 40 rounds, so 4 s of clock time, for the splash to start
        // the next screen; if it never does, next stays null and the check below throws.
        for (int i = 0; i < 40 && next == null; i++) {
            advance(100);
            next = nextStarted(screen);
        }
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        // A fresh start creates exactly one default calendar.
        assertEquals(1, (int) db(() -> AMDatabase.get(context).baseCalendarDao().selectAll().size()));
        // The first start sets every one of these correction flags; each one defaults to false
        // here, so it must have been written.
        for (String flag : new String[]{"correct_time_entries_add_timezone", "correct_time_entries_by_templates",
                "correct_time_entries_minutes", "correct_empty_title_and_notice", "correct_wrong_end_dates"}) {
            assertTrue(flag, DefaultsHelper.getDefaults(context).getBoolean(flag, false));
        }
    }

    @Test
    public void leavingDuringTheSplashReachesTheCalendarOnReturn() throws Exception {
        ActivityController<StartScreenActivity> controller = Robolectric.buildActivity(StartScreenActivity.class).setup();
        // Wait until the start work has written this flag, so the screen is left after that work
        // rather than during it.
        await(() -> DefaultsHelper.getDefaults(context).getBoolean("correct_wrong_end_dates", false));
        settle();
        controller.pause().stop();
        advance(1000);
        // While the splash is stopped, no screen is started, even after a second.
        assertNull(nextStarted(controller.get()));

        controller.restart().start().resume();
        advance(1000);
        // Coming back to the splash hands over to the calendar within a second.
        assertEquals(CalendarActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsMonthAndItsTotal() throws Exception {
        prepareCalendar();
        // 8:00 to 12:30 is 4:30 and 9:00 to 11:00 is 2:00, together the 6:30 total below.
        addEntry(day(2), 0, 8, 0, 12, 30, "");
        addEntry(day(3), 0, 9, 0, 11, 0, "");

        CalendarActivity activity = start(CalendarActivity.class);
        String total = duration(6, 30);
        await(() -> total.equals(text(activity, R.id.text_time)));
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        // The heading shows the current month in the default locale; case is ignored.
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
        // The broadcast is limited to this package; settle lets the receiver run before the
        // tracking start is read.
        context.sendBroadcast(new Intent("beltera.timechange").setPackage(context.getPackageName()));
        settle();
        assertEquals(DefaultsHelper.getFormattedTrackingTime(context), text(activity, R.id.text_track_start));
    }

    @Test
    public void hidingTheUiRemovesTheColourThemeWhileNotPro() {
        // Theme 3 is stored without pro; hiding the UI must drop it and flag the pro advice
        // dialog.
        DefaultsHelper.getEditor(context).putInt("current_theme", 3).apply();
        ((AMApplication) context).onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(ThemeHelper.isThemeApplied(context));
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("show_pro_advice_dialog", false));
    }
}
