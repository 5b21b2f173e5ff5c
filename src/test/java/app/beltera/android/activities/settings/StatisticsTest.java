/*
 * Tests the statistics screen against seeded data. A default calendar is ensured before each test,
 * and time entries and overtime corrections are inserted through db. The screen's bound views
 * (layoutMain, the textStat fields, spinnerType and textTime) are read directly, after await has
 * polled for the expected row count. A free user who taps the range gets the Pro dialog, while a
 * Pro user picks a custom range through two date pickers handled by pickDate. The export icon must
 * pass the shown range to ExportActivity as from and to extras.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ProHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StatisticsTest extends AppTest {

    // ButterKnife's DebouncingOnClickListener re-enables clicks through a main-looper post
    @Before
    public void addCalendar() throws Exception {
        // The block returns null because every block passed to db here returns a value.
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
    }

    @Test
    public void statisticsShowTotalAndOneRowPerMonthOrDay() throws Exception {
        // The day is pinned to the first of the current month, so both the entries and the
        // correction land in this month.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        addEntry(day, 0, 8, 0, 12, 30, "");
        addEntry(day, 1, 8, 0, 12, 0, "");
        CorrectOvertime correction = new CorrectOvertime();
        correction.minutes = 30;
        // Locale.US keeps the yyyy-MM-dd string in ASCII digits whatever the default locale is.
        correction.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        correction.hash = "c1";
        db(() -> AMDatabase.get(context).correctOvertimeDao().insert(correction));

        StatisticsActivity activity = start(StatisticsActivity.class);
        LinearLayout rows = activity.layoutMain;
        await(() -> rows.getChildCount() == 2); // last month and this month
        assertEquals(duration(4, 30), activity.textStatTopRight.getText().toString());
        assertEquals("+" + duration(0, 30), activity.textStatBottomRight.getText().toString());
        assertEquals(duration(5, 0), activity.textStatCorrectionBottomRight.getText().toString());
        // Child 1 is this month's row, and its total must match the summary's top-right text.
        assertEquals(activity.textStatTopRight.getText().toString(),
                text(rows.getChildAt(1), R.id.text_stat_top_right));

        activity.spinnerType.setSelection(2); // days
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -1);
        // Days mode shows one row per day from the first of last month through today. For example,
        // a 29-day February and today being the 10th give 29 + 10 = 39 rows.
        int days = from.getActualMaximum(Calendar.DAY_OF_MONTH) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        await(() -> rows.getChildCount() == days);
    }

    @Test
    public void changingTheRangeOpensTheProDialog() throws Exception {
        StatisticsActivity activity = start(StatisticsActivity.class);
        // Without Pro, tapping the range opens the Pro dialog and no stat_from_ts is stored.
        activity.findViewById(R.id.layout_time).performClick();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Pro"));
        assertFalse(DefaultsHelper.getDefaults(context).contains("stat_from_ts"));
    }

    @Test
    public void proPicksACustomRangeThatIsKept() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        StatisticsActivity activity = start(StatisticsActivity.class);
        settle();
        activity.findViewById(R.id.layout_time).performClick();
        // List item 3 is the custom range. It is followed by two date pickers, the start date
        // first and then the end date.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3); // custom range
        pickDate(2024, Calendar.MARCH, 1);
        pickDate(2024, Calendar.MARCH, 31);
        // The March range must show one row. Its start is stored in stat_from_ts and shown before
        // " - " in textTime, using the user's date format.
        await(() -> activity.layoutMain.getChildCount() == 1);
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(DefaultsHelper.getDefaults(context).getLong("stat_from_ts", 0));
        assertEquals(2024, from.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, from.get(Calendar.MONTH));
        assertEquals(1, from.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat label = new SimpleDateFormat(DateFormatHelper.getFormattedDate(context), LocaleHelper.getProperLocale());
        assertEquals(label.format(from.getTime()), activity.textTime.getText().toString().split(" - ")[0]);
    }

    @Test
    public void exportStartsWithTheShownRange() throws Exception {
        StatisticsActivity activity = start(StatisticsActivity.class);
        settle();
        activity.findViewById(R.id.img_export).performClick(); // the binding ties onExportClick to the icon
        Intent export = nextStarted(activity);
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(export.getLongExtra("from", 0));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The default range starts on the first of last month.
        assertEquals(1, from.get(Calendar.DAY_OF_MONTH));
        assertEquals(lastMonth.get(Calendar.MONTH), from.get(Calendar.MONTH));
        // The to extra is compared against now minus 60000 ms, so the check tolerates time passing
        // during the test.
        assertTrue(export.getLongExtra("to", 0) >= System.currentTimeMillis() - 60_000);
    }

    /**
     * Sets the newest DatePickerDialog, confirms it and idles the main looper, so the next picker
     * or the reload is in place before the caller continues.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
