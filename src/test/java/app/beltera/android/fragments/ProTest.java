/*
 * Tests the Pro gating seen from CalendarActivity: the time-entry limit read from the
 * max_time_entries_before_pro resource, the buy dialog with its feature rows and price list, the
 * pro_purchased start extra and the removal of Pro-only settings when Pro is lost. calendar
 * prepares each test by adding the default calendar and marking the welcome setup done before
 * starting the activity, optionally with a given intent.
 */
package app.beltera.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProTest extends AppTest {

    @Test
    public void hundredthEntryNeedsPro() throws Exception {
        int max = context.getResources().getInteger(R.integer.max_time_entries_before_pro);
        // The activity is started before the entries exist, so the limit is met at the click, not
        // at start.
        CalendarActivity activity = calendar(null);
        db(() -> {
            for (int i = 0; i < max; i++) {
                TimeEntry entry = new TimeEntry();
                // From and to are both the current time, so the entries have no length; the limit
                // is reached by their count.
                entry.setFrom(Calendar.getInstance());
                entry.setTo(Calendar.getInstance());
                entry.title = "";
                entry.notice = "";
                DatabaseHelper.insertTimeEntry(context, entry);
                AMDatabase.get(context).timeEntryDao().insert(entry);
            }
            return null;
        });

        click(activity.findViewById(R.id.img_time));
        await(() -> activity.getString(R.string.you_have_to_buy_pro).equals(ShadowToast.getTextOfLatestToast()));
        // The refused click must also leave time tracking off.
        assertFalse(DefaultsHelper.isTrackingTime(activity));
    }

    @Test
    public void buyProListsServerPricesAndBillingLeavesItUnpaid() throws Exception {
        CalendarActivity activity = calendar(null);
        click(activity.findViewById(R.id.img_more));
        // The more button opens a popup window, taken from the application shadow, that holds the
        // buy-Pro row.
        shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.layout_buy_pro).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Pro");
        // the first page: the "next" button and a label in each of the nine feature rows
        assertEquals(activity.getString(R.string.next), text(dialog.getView(), R.id.btn_next));
        ViewGroup rows = dialog.getView().findViewById(R.id.layout_content);
        assertEquals(9, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's second child must be a TextView with text; a row laid out otherwise fails
            // here with a ClassCastException.
            assertFalse(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString().isEmpty());
        }
        assertEquals(activity.getString(R.string.pro_sync), text(rows, R.id.pro_7));
        assertEquals(activity.getString(R.string.notifications), text(rows, R.id.pro_8));
        click(dialog.getView().findViewById(R.id.btn_next));
        RecyclerView prices = dialog.getView().findViewById(R.id.recycler);
        // The price list fills after the click, so the test waits for its three items rather than
        // asserting at once.
        await(() -> prices.getAdapter().getItemCount() == 3);

        click(dialog.getView().findViewById(R.id.btn_next)); // buy now: the preselected yearly price
        settle();
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(ProHelper.isPro(activity));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Pro"));
    }

    @Test
    public void purchasedExtraShowsTheThankYouDialog() throws Exception {
        // The pro_purchased extra on the start intent makes the activity show the ProPurchased
        // dialog.
        CalendarActivity activity = calendar(new Intent(context, CalendarActivity.class).putExtra("pro_purchased", true));
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProPurchased"));
    }

    @Test
    public void losingProRemovesProSettings() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        DefaultsHelper.getEditor(context).putBoolean("sync_enabled", true).putBoolean("notifications_enabled", true)
                .putBoolean("geofences_enabled", true).putLong("stat_from_ts", 1L).apply();

        ProHelper.setPurchasedPro(context, false);
        advance(1100);
        SharedPreferences defaults = DefaultsHelper.getDefaults(context);
        // geofences_enabled going away is the signal that the clean-up ran; the other keys are
        // checked only after it.
        await(() -> !defaults.contains("geofences_enabled"));
        // sync_enabled may be either removed or set to false, while notifications_enabled and
        // stat_from_ts must be gone entirely.
        assertFalse(defaults.getBoolean("sync_enabled", false));
        assertFalse(defaults.contains("notifications_enabled"));
        assertFalse(defaults.contains("stat_from_ts"));
    }

    // ButterKnife's click debouncing is re-enabled by a main looper post: let it run, even when the click throws
    private static void click(View view) {
        try {
            view.performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private CalendarActivity calendar(Intent intent) throws Exception {
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        // Marks the welcome setup as done; without it the activity opens the Welcome dialog, as
        // WelcomeTest relies on.
        DefaultsHelper.getEditor(context).putBoolean("welcome_setup_executed", true).apply();
        return intent == null ? start(CalendarActivity.class) : start(CalendarActivity.class, intent);
    }
}
