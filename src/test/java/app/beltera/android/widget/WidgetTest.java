/*
 * Tests the app's three home-screen widget providers through Robolectric's shadow
 * AppWidgetManager, after setUp adds the default calendar. Each test installs one provider with
 * its layout, then either clicks the widget's toggle or seeds the database. It then waits with
 * await until the result shows and reads texts and visibility back from the widget's latest view.
 */
package app.beltera.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.view.View;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DefaultsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class WidgetTest extends AppTest {

    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    @Test
    public void trackingWidgetShowsStartAndTogglesTrackingIntoAnEntry() throws Exception {
        int id = widget(AppWidget.class, R.layout.layout_widget);
        assertEquals(context.getString(R.string.start_2), text(widgets.getViewFor(id), R.id.text_time));

        // The view is fetched again before each click and check, so each one works on the view
        // from the latest widget update.
        widgets.getViewFor(id).findViewById(R.id.layout_toggle).performClick();
        await(() -> DefaultsHelper.isTrackingTime(context));
        assertEquals(context.getString(R.string.timetracking_started), ShadowToast.getTextOfLatestToast());
        // While tracking, the same text view shows the running time as DefaultsHelper formats it,
        // in place of the start label.
        assertEquals(DefaultsHelper.getFormattedTrackingTime(context), text(widgets.getViewFor(id), R.id.text_time));

        widgets.getViewFor(id).findViewById(R.id.layout_toggle).performClick();
        // The second click stops tracking, and the stopped session must become the single time
        // entry in the database before the flag and toast are checked.
        await(() -> entries() == 1);
        settle();
        assertFalse(DefaultsHelper.isTrackingTime(context));
        assertEquals(context.getString(R.string.timetracking_stopped), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.start_2), text(widgets.getViewFor(id), R.id.text_time));
    }

    @Test
    public void smallWidgetTogglesTrackingIntoAnEntry() throws Exception {
        int id = widget(AppWidgetSmall.class, R.layout.layout_widget_small);
        widgets.getViewFor(id).findViewById(R.id.layout_toggle).performClick();
        await(() -> DefaultsHelper.isTrackingTime(context));
        widgets.getViewFor(id).findViewById(R.id.layout_toggle).performClick();
        await(() -> entries() == 1);
        settle();
        assertFalse(DefaultsHelper.isTrackingTime(context));
        assertEquals(context.getString(R.string.timetracking_stopped), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarWidgetShowsFourteenDaysFromWeekStartWithEntriesAndHolidays() throws Exception {
        // All times derive from today, so the entry spans 08:00 to 12:00 on the current day,
        // matching its 240 minutes.
        Calendar today = Calendar.getInstance();
        Calendar from = (Calendar) today.clone();
        from.set(Calendar.HOUR_OF_DAY, 8);
        from.set(Calendar.MINUTE, 0);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.HOUR_OF_DAY, 12);
        db(() -> {
            Holiday holiday = new Holiday();
            holiday.date = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(today.getTime());
            holiday.name = "Founders' day";
            AMDatabase.get(context).holidayDao().insert(holiday);
            TimeEntry entry = new TimeEntry();
            entry.setFrom(from);
            entry.setTo(to);
            entry.minutes = 240;
            entry.title = "Early shift";
            entry.symbol = "";
            entry.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
            return AMDatabase.get(context).timeEntryDao().insert(entry);
        });

        int id = widget(AppWidgetCalendar.class, R.layout.layout_widget_calendar);
        // The fourteenth day cell getting text is the sign the calendar has been filled in; only
        // then are cells read.
        await(() -> text(widgets.getViewFor(id), R.id.text_day_14).length() > 0);

        Calendar day = (Calendar) today.clone();
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back to the Monday of
        // today's week (a Sunday goes back six days), keeping the time of day.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Rounding absorbs a daylight-saving shift: two days across a one-hour change are 47 or 49
        // hours, 1.96 or 2.04 days, both giving index 2.
        int index = (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0); // today's cell, 0..6
        View view = widgets.getViewFor(id);
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), text(view, R.id.text_day_1));
        // Thirteen days after that Monday is the following week's Sunday, the last cell; Monday
        // the 3rd gives 16.
        day.add(Calendar.DATE, 13);
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), text(view, R.id.text_day_14));
        assertEquals("Founders' day", text(view, id(view, "text_holiday_", index + 1)));
        assertEquals("Early shift", text(view, id(view, "text_entry_1_", index + 1)));
        // This picks the cell one week after today's, numbered 8 to 14 because index is 0 to 6.
        // Today on Wednesday (index 2) gives cell 10, which holds no entry, so its first entry row
        // must be hidden.
        assertEquals(View.GONE, view.findViewById(id(view, "layout_entry_1_", (index + 7) % 14 + 1)).getVisibility());
    }

    // Robolectric hands an explicit broadcast to every receiver whose filter has its action, a device only to the
    // named one: the other providers would redraw this widget with their layouts on each APPWIDGET_UPDATE
    private int widget(Class<? extends AppWidgetProvider> provider, int layout) {
        for (ShadowApplication.Wrapper wrapper : shadowOf((Application) context).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppWidgetProvider && wrapper.broadcastReceiver.getClass() != provider) {
                context.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        return widgets.createWidget(provider, layout);
    }

    /**
     * Turns db's checked exception into an unchecked one, so callers such as the await conditions
     * can use the count as a plain int.
     */
    private int entries() {
        try {
            return db(() -> AMDatabase.get(context).timeEntryDao().countAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolves numbered cell ids by name: prefix text_entry_1_ with number 3 gives text_entry_1_3.
     * A name with no such id gives 0 rather than an exception.
     */
    private static int id(View view, String prefix, int number) {
        return view.getResources().getIdentifier(prefix + number, "id", view.getContext().getPackageName());
    }
}
