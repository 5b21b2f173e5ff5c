/*
 * Tests the first-run flow of CalendarActivity: with welcome_setup_executed unset the activity
 * opens the Welcome dialog, which needs a work model before paging, runs the setup from its last
 * page and can be skipped; with the flag set, checkWelcomeSpotlight starts a tour of three
 * targets. calendar adds the default calendar before starting the activity, welcome settles and
 * fetches the dialog by tag, and uncheckedDb lets database counts run inside await conditions.
 */
package app.beltera.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DefaultsHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends AppTest {

    @Test
    public void welcomeRefusesToGoOnWithoutWorkModel() throws Exception {
        WelcomeDialogFragment welcome = welcome(calendar());
        welcome.getView().findViewById(R.id.btn_next).performClick();

        assertEquals(welcome.getString(R.string.select_a_work_model), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) welcome.getView().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void welcomeSetsUpTemplatesAndHolidaysThenStartsTheTour() throws Exception {
        WelcomeDialogFragment welcome = welcome(calendar());
        await(() -> !welcome.countries.isEmpty());
        ViewPager pager = welcome.getView().findViewById(R.id.pager);
        View next = welcome.getView().findViewById(R.id.btn_next);
        welcome.getView().findViewById(R.id.layout_normal_worktime).performClick();
        // At most four clicks take the pager from page 0 to index 4; the loop stops early once
        // there.
        for (int i = 0; i < 4 && pager.getCurrentItem() != 4; i++) {
            next.performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        // Next on the last page starts the setup that the awaits below check.
        next.performClick();

        await(() -> !DefaultsHelper.getDefaults(context).getString("holiday_country", "").isEmpty());
        // The setup must leave exactly three templates and at least one holiday; both counts are
        // read through db on each check.
        await(() -> uncheckedDb(() -> AMDatabase.get(context).templateDao().selectAll().size()) == 3
                && uncheckedDb(() -> AMDatabase.get(context).holidayDao().selectAll().size()) > 0);
        SharedPreferences defaults = DefaultsHelper.getDefaults(context);
        assertTrue(defaults.getBoolean("welcome_setup_executed", false));
        assertTrue(defaults.getBoolean("spotlight_welcome", false));
    }

    @Test
    public void skipClosesTheWelcomeWithoutTour() throws Exception {
        CalendarActivity activity = calendar();
        welcome(activity).getView().findViewById(R.id.text_skip).performClick();
        settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Welcome"));
        // Skipping sets the same two flags as finishing the setup.
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("welcome_setup_executed", false));
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("spotlight_welcome", false));
    }

    @Test
    public void tourWalksThroughItsThreeTargets() throws Exception {
        // The flag is set before the start so no Welcome dialog covers the tour.
        DefaultsHelper.getEditor(context).putBoolean("welcome_setup_executed", true).apply();
        CalendarActivity activity = calendar();
        activity.checkWelcomeSpotlight();
        View fab = activity.findViewById(R.id.fab);
        ViewGroup container = activity.findViewById(R.id.container);
        settle();
        // While the tour runs the fab is not clickable; it is checked again after the last step.
        assertFalse(fab.isClickable());
        for (int i = 0; i < 3; i++) {
            container.findViewById(R.id.btn).performClick();
            settle();
        }
        // advance lets delayed main-looper work after the last click run before the fab and
        // container are checked.
        advance(1000);

        assertTrue(fab.isClickable());
        assertNull(container.findViewById(R.id.btn));
    }

    private CalendarActivity calendar() throws Exception {
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        return start(CalendarActivity.class);
    }

    private static WelcomeDialogFragment welcome(CalendarActivity activity) throws Exception {
        settle();
        return (WelcomeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Welcome");
    }

    private static int uncheckedDb(Callable<Integer> work) {
        try {
            return db(work);
        } catch (Exception e) {
            // The checked exception from db is rethrown as an AssertionError, so the call fits
            // inside an await condition and still fails the test.
            throw new AssertionError(e);
        }
    }
}
