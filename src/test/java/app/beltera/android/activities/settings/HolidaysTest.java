/*
 * Tests the holiday settings under Robolectric: picking a country or a country with a state,
 * listing holidays by year, deleting one, adding an annual custom holiday, and the three reset
 * cases. Picking a region fills the holiday table for 13 years and restarts
 * HolidayCountryActivity. startWithHolidays() instead seeds three rows directly and opens the
 * list, where two rows fall in the current year. The tests read rows back through holidays() and
 * find started screens with awaitStarted(). The click helpers wait until a row is bound before
 * pressing it.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.helpers.DefaultsHelper;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HolidaysTest extends AppTest {

    /**
     * Computed once per test instance; holiday dates are compared as year-MM-DD strings built from
     * it.
     */
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

    // ButterKnife's DebouncingOnClickListener re-enables clicks through a main-looper post
    @Test
    public void countryWithoutStatesGetsItsHolidays() throws Exception {
        HolidayCountryActivity activity = start(HolidayCountryActivity.class);
        // Austria has no state list, so the pick saves "AT" and restarts HolidayCountryActivity
        // directly.
        click(countryList(activity), 1); // Austria

        assertEquals(HolidayCountryActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("AT", DefaultsHelper.getDefaults(context).getString("holiday_country", null));
        List<Holiday> holidays = holidays();
        assertEquals(13 * 13, holidays.size()); // 13 holidays for each of 13 years
        // Epiphany must be dated on the 6th of January of this year and must not be custom.
        assertTrue(holidays.stream().anyMatch(h -> h.name.equals("Epiphany") && h.date.equals(thisYear + "-01-06") && !h.isCustom));
    }

    @Test
    public void stateGetsCountryAndStateHolidays() throws Exception {
        HolidayCountryActivity countries = start(HolidayCountryActivity.class);
        click(countryList(countries), 0); // Germany
        // Germany leads on to the state list instead of saving right away.
        assertEquals(HolidayCountryStateActivity.class.getName(), nextStarted(countries).getComponent().getClassName());

        HolidayCountryStateActivity states = start(HolidayCountryStateActivity.class);
        click(countryList(states), 0); // Bavaria
        assertEquals(HolidayCountryActivity.class.getName(), awaitStarted(states).getComponent().getClassName());
        assertEquals("DE-BY", DefaultsHelper.getDefaults(context).getString("holiday_country", null));
        // The state pick stores the code "DE-BY" and a name that joins country and state.
        assertEquals("Germany / Bavaria", DefaultsHelper.getDefaults(context).getString("holiday_country_name", null));
        List<Holiday> holidays = holidays();
        // 9 national plus 3 state holidays per year over 13 years gives 156 rows.
        assertEquals(13 * (9 + 3), holidays.size());
        assertTrue(holidays.stream().anyMatch(h -> h.name.equals("All Saints' Day")));
    }

    @Test
    public void holidaysAreListedByYear() throws Exception {
        HolidayCountryActivity activity = startWithHolidays(false);
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Only the two holidays of this year are listed; next year's New Year is filtered out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New Year", ((TextView) holder(list, 0).findViewById(R.id.text)).getText().toString());

        activity.spnFilterYear.setSelection(3); // next year
        // With next year selected, only its one New Year remains.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deletingAHolidayRemovesIt() throws Exception {
        HolidayCountryActivity activity = startWithHolidays(false);
        RecyclerView list = activity.findViewById(R.id.recycler1);
        holder(list, 0).findViewById(R.id.layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Confirming the delete of row 0 removes this year's New Year from the table.
        assertTrue(holidays().stream().noneMatch(h -> h.date.equals(thisYear + "-01-01")));
    }

    @Test
    public void customAnnualHolidayNeedsATitleAndIsAddedForEveryYear() throws Exception {
        HolidayCountryActivity activity = startWithHolidays(false);
        activity.findViewById(R.id.img_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast());
        // Saving with no title shows the please_enter_title toast and keeps the dialog open.
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.input_title)).setText("Company Day");
        dialog.findViewById(R.id.text_desc_5).performClick(); // annually
        dialog.findViewById(R.id.btn_save).performClick();
        // An annual custom holiday is stored once for each of the 13 years, and this year's list
        // grows from two rows to three.
        await(() -> holidays().stream().filter(h -> h.isCustom && h.name.equals("Company Day")).count() == 13);
        RecyclerView list = activity.findViewById(R.id.recycler1);
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void resetWithCustomHolidaysCanKeepThem() throws Exception {
        HolidayCountryActivity activity = startWithHolidays(true);
        activity.findViewById(R.id.btn_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // region only
        assertReset(activity, 1);
        assertTrue(holidays().get(0).isCustom);
    }

    @Test
    public void resetWithoutCustomHolidaysRemovesAll() throws Exception {
        HolidayCountryActivity activity = startWithHolidays(false);
        activity.findViewById(R.id.btn_reset).performClick();
        // With no custom holiday, reset proceeds without a dialog and removes all three rows.
        assertReset(activity, 0);
    }

    @Test
    public void resetKeepsCustomHolidaysOfOtherYears() throws Exception {
        // A custom holiday in next year, on top of the three rows startWithHolidays adds, is still
        // the one row left after reset.
        addHoliday("Company Day", (thisYear + 1) + "-05-05", true);
        HolidayCountryActivity activity = startWithHolidays(false);
        activity.findViewById(R.id.btn_reset).performClick();
        assertReset(activity, 1);
        assertTrue(holidays().get(0).isCustom);
    }

    /**
     * Reset must restart HolidayCountryActivity, finish this one, drop holiday_country_name, and
     * leave exactly left rows in the table.
     */
    private void assertReset(Activity activity, int left) throws Exception {
        assertEquals(HolidayCountryActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(DefaultsHelper.getDefaults(context).contains("holiday_country_name"));
        await(() -> holidays().size() == left);
    }

    // Austria chosen: two holidays this year (the second custom if asked), one next year
    private HolidayCountryActivity startWithHolidays(boolean custom) throws Exception {
        // The country code and name are stored first, and the no-holidays text is expected to be
        // hidden once the list shows.
        DefaultsHelper.getEditor(context).putString("holiday_country", "AT").putString("holiday_country_name", "Austria").apply();
        addHoliday("New Year", thisYear + "-01-01", false);
        addHoliday("Founders Day", thisYear + "-03-03", custom);
        addHoliday("New Year", (thisYear + 1) + "-01-01", false);
        HolidayCountryActivity activity = start(HolidayCountryActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // The method returns only after both current-year rows are counted and row 0 is bound, so
        // callers can use holder(list, 0) at once.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.text_no_holidays).getVisibility());
        return activity;
    }

    private void addHoliday(String name, String date, boolean custom) throws Exception {
        Holiday holiday = new Holiday();
        holiday.name = name;
        holiday.shortName = name;
        holiday.date = date;
        holiday.isCustom = custom;
        db(() -> AMDatabase.get(context).holidayDao().insert(holiday));
    }

    private List<Holiday> holidays() {
        try {
            return db(() -> AMDatabase.get(context).holidayDao().selectAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RecyclerView countryList(Activity activity) {
        // The country and state lists sit inside the layout_countries container, so the recycler
        // is looked up within it.
        return activity.findViewById(R.id.layout_countries).findViewById(R.id.recycler);
    }

    private static View holder(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // The wait is needed because holder() would throw on a position that is not bound yet.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        holder(list, position).performClick();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent, and the
        // short-circuit stops calling nextStarted once it is set.
        await(() -> started[0] != null || (started[0] = nextStarted(activity)) != null);
        return started[0];
    }
}
