/*
 * Robolectric tests that drive the calendar screen's time-entry form from the user's side. Each
 * test opens the calendar, taps a day cell and then an add button in its balloon, or an existing
 * entry row. It fills the form through its sub-pickers and saves, then polls the database and the
 * screen until the background write shows up. addForm and editForm reach the form and pass it to
 * ready, which waits for the form's asynchronously loaded fields. pickTime and item drive nested
 * dialogs and lists, and entries and awaitRows wrap database reads so they can run inside polling
 * lambdas.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.activities.settings.CorrectOvertimeActivity;
import app.beltera.android.activities.settings.DefaultValuesActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.CustomColor;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.Currency;

import com.skydoves.colorpickerview.ColorPickerView;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TimeEntryDialogTest extends AppTest {

    @Before
    public void setUpCalendar() throws Exception {
        prepareCalendar();
        // Sets the time format preference before any screen opens, so the strings the form renders
        // and the ones time() builds for the assertions come from the same setting.
        DefaultsHelper.getEditor(context).putInt("time_format", 2).apply();
    }

    @Test
    public void worktimeAddedFromTheDayMenuIsStoredAndShown() throws Exception {
        CalendarActivity activity = open();
        Dialog form = addForm(activity, day(10), R.id.layout_add_time_entry);
        // A worktime entry opens with the defaults 8:00 to 17:00, read back as formatted text.
        assertEquals(time(8, 0), text(form, R.id.text_start));
        assertEquals(time(17, 0), text(form, R.id.text_end));
        ((EditText) form.findViewById(R.id.input_title)).setText("Office");
        form.findViewById(R.id.btn_save).performClick();

        // Saving writes on a background job, so the test polls for the row instead of reading
        // right after the click.
        await(() -> entries().size() == 1);
        TimeEntry entry = entries().get(0);
        assertEquals(0, entry.type);
        assertEquals("Office", entry.title);
        // The stored bounds are epoch milliseconds of the tapped day at the chosen hour and
        // minute, so they are compared against a calendar built the same way.
        assertEquals(CalculationHelper.getCalendarFromSource(day(10), 8, 0).getTimeInMillis(), entry.from);
        assertEquals(CalculationHelper.getCalendarFromSource(day(10), 17, 0).getTimeInMillis(), entry.to);
        // The entry lands in the calendar currently selected in preferences.
        assertEquals(DefaultsHelper.getSelectedCalendar(context), (long) entry.calendarIdf);
        await(() -> !form.isShowing());
        // The day total shows the full nine hours from 8:00 to 17:00, so no break is deducted by
        // default here.
        await(() -> duration(9, 0).equals(text(activity, R.id.text_time)));
        await(() -> holder(activity, day(10)).getTimeEntries().size() == 1);
    }

    @Test
    public void plannedAndCustomEntriesTakeTheirTypeDefaults() throws Exception {
        CalendarActivity activity = open();
        addForm(activity, day(10), R.id.layout_add_planned_time).findViewById(R.id.btn_save).performClick();
        await(() -> entries().size() == 1);
        // The vacation button opens a form of type 2 whose default span is the whole day, 0:00 to
        // 23:59.
        Dialog custom = addForm(activity, day(11), R.id.layout_add_vacation);
        assertEquals(time(0, 0), text(custom, R.id.text_start));
        assertEquals(time(23, 59), text(custom, R.id.text_end));
        custom.findViewById(R.id.btn_save).performClick();
        await(() -> entries().size() == 2);

        // The test relies on selectAll listing the planned entry, saved first, before the vacation
        // entry.
        TimeEntry planned = entries().get(0);
        assertEquals(1, planned.type);
        assertEquals(ResourceHelper.getPlannedTimeSymbol(context), planned.symbol);
        assertEquals(ResourceHelper.getPlannedTimeColor(context), planned.color);
        TimeEntry vacation = entries().get(1);
        assertEquals(2, vacation.type);
        assertEquals(ResourceHelper.getCustomTimeSymbol(context), vacation.symbol);
        // 23 * 60 + 59 = 1439 minutes, the full 0:00 to 23:59 span with nothing deducted.
        assertEquals(23 * 60 + 59, vacation.minutes);
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        Dialog form = addForm(open(), day(10), R.id.layout_add_time_entry);
        // 7:00 is before the default start of 8:00, which the save must reject.
        pickTime(form, R.id.text_end, 7, 0);
        assertEquals(time(7, 0), text(form, R.id.text_end));
        form.findViewById(R.id.btn_save).performClick();
        await(() -> context.getString(R.string.end_must_be_after_start).equals(ShadowToast.getTextOfLatestToast()));
        // Lets any pending background work finish, so the empty check can't pass just because a
        // write is still in flight.
        settle();
        assertTrue(entries().isEmpty());
        assertTrue(form.isShowing());
    }

    @Test
    public void entryBeyondTheFreeCountNeedsPro() throws Exception {
        // The free limit comes from resources, so the test follows whatever count is configured.
        int max = context.getResources().getInteger(R.integer.max_time_entries_before_pro);
        Calendar lastYear = day(10);
        // The seeded entries are dated a year back, so they count toward the total without sitting
        // on the day under test.
        lastYear.add(Calendar.YEAR, -1);
        TimeEntry entry = addEntry(lastYear, 0, 8, 0, 9, 0, "");
        db(() -> {
            // The same object is inserted again with a new hash and id 0, so each insert makes a
            // new row: max - 1 copies plus the first give exactly max rows.
            for (int i = 1; i < max; i++) {
                entry.hash = HashHelper.get().generate();
                entry.id = 0;
                AMDatabase.get(context).timeEntryDao().insert(entry);
            }
            return null;
        });
        Dialog form = addForm(open(), day(10), R.id.layout_add_time_entry);
        form.findViewById(R.id.btn_save).performClick();
        await(() -> context.getString(R.string.you_have_to_buy_pro).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // With a limit of N the table still holds exactly N rows, none of them from the refused
        // save.
        assertEquals(max, entries().size());
        assertTrue(form.isShowing());
    }

    @Test
    public void editingAnEntryStoresTheNewEndAndTitle() throws Exception {
        TimeEntry entry = addEntry(day(10), 0, 8, 0, 12, 0, "Office");
        CalendarActivity activity = open();
        Dialog form = editForm(activity, day(10));
        assertEquals("Office", ((EditText) form.findViewById(R.id.input_title)).getText().toString());
        assertEquals(time(12, 0), text(form, R.id.text_end));
        ((EditText) form.findViewById(R.id.input_title)).setText("Office hours");
        // The end moves from 12:00 to 13:30.
        pickTime(form, R.id.text_end, 13, 30);
        form.findViewById(R.id.btn_save).performClick();

        // 8:00 to 13:30 is 330 minutes, so this wait ends only once the update has been written.
        await(() -> entries().get(0).minutes == 330);
        TimeEntry stored = entries().get(0);
        // Same id: the edit updates the row in place rather than adding one.
        assertEquals(entry.id, stored.id);
        assertEquals("Office hours", stored.title);
        assertEquals(CalculationHelper.getCalendarFromSource(day(10), 13, 30).getTimeInMillis(), stored.to);
        await(() -> duration(5, 30).equals(text(activity, R.id.text_time)));
    }

    @Test
    public void deletingAnEntryEmptiesTheDay() throws Exception {
        addEntry(day(10), 0, 8, 0, 12, 0, "Office");
        CalendarActivity activity = open();
        editForm(activity, day(10)).findViewById(R.id.img_delete).performClick();

        // Deletion is soft: selectAll stops listing the row, while selectAllIgnoreDeleted still
        // returns it with deleted and dirty both set to 1.
        await(() -> entries().isEmpty());
        List<TimeEntry> all = db(() -> AMDatabase.get(context).timeEntryDao().selectAllIgnoreDeleted()); // with the deleted ones
        assertEquals(1, all.get(0).deleted);
        assertEquals(1, all.get(0).dirty);
        await(() -> holder(activity, day(10)).getTimeEntries().isEmpty());
        // The day's total drops back to 0:00 once the only entry is gone.
        await(() -> duration(0, 0).equals(text(activity, R.id.text_time)));
    }

    @Test
    public void formPickersSetStartBreakAndNotice() throws Exception {
        Dialog form = addForm(open(), day(10), R.id.layout_add_time_entry);
        form.findViewById(R.id.text_start).performClick();
        Dialog startPicker = ShadowDialog.getLatestDialog();
        // Each field opens its own dialog, which the test picks up as the latest dialog shown.
        assertEquals(context.getString(R.string.start), text(startPicker, R.id.text_title));
        startPicker.findViewById(R.id.text_sh3).performClick(); // 8:45
        startPicker.findViewById(R.id.btn_save).performClick();

        form.findViewById(R.id.text_break).performClick();
        Dialog breakPicker = ShadowDialog.getLatestDialog();
        // The break picker's second shortcut sets 0:30.
        breakPicker.findViewById(R.id.text_sh2).performClick(); // 0:30
        breakPicker.findViewById(R.id.btn_save).performClick();

        form.findViewById(R.id.text_notice).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        ((EditText) notice.findViewById(R.id.input)).setText("Bring the keys");
        notice.findViewById(R.id.btn_save).performClick();

        assertTrue(form.isShowing());
        assertEquals(time(8, 45), text(form, R.id.text_start));
        assertEquals(CalculationHelper.getFormattedMinutes(30), text(form, R.id.text_break));
        assertEquals("Bring the keys", text(form, R.id.text_notice));
        form.findViewById(R.id.btn_save).performClick();
        await(() -> entries().size() == 1);
        TimeEntry entry = entries().get(0);
        assertEquals(CalculationHelper.getCalendarFromSource(day(10), 8, 45).getTimeInMillis(), entry.from);
        assertEquals(30, entry.breakDuration);
        // 8:45 to the default end of 17:00 is 8 h 15 = 495 minutes; less the 30-minute break, 465
        // are stored.
        assertEquals(8 * 60 + 15 - 30, entry.minutes);
        assertEquals("Bring the keys", entry.notice);
    }

    @Test
    public void valuePickersSetDurationHourRateAndCurrency() throws Exception {
        // Pro and the hour-rate preference are set before the screen opens.
        ProHelper.setPurchasedPro(context, true);
        DefaultsHelper.getEditor(context).putBoolean("enable_hour_rate", true).apply();
        start(CorrectOvertimeActivity.class).findViewById(R.id.img_add).performClick();
        Dialog correction = ShadowDialog.getLatestDialog();

        correction.findViewById(R.id.text_duration).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((EditText) duration.findViewById(R.id.input_hours)).setText("1");
        ((EditText) duration.findViewById(R.id.input_minutes)).setText("15");
        duration.findViewById(R.id.btn_save).performClick();
        assertEquals(duration(1, 15), text(correction, R.id.text_duration));

        correction.findViewById(R.id.text_hour_rate).performClick();
        Dialog hourRate = ShadowDialog.getLatestDialog();
        ((EditText) hourRate.findViewById(R.id.input_value)).setText("12,5");
        hourRate.findViewById(R.id.btn_save).performClick();
        assertEquals(HourRateHelper.getFormattedValue(12.5, HourRateHelper.getCurrency(context)), text(correction, R.id.text_hour_rate));

        correction.findViewById(R.id.btn_save).performClick();
        List<CorrectOvertime> stored = awaitRows(() -> AMDatabase.get(context).correctOvertimeDao().selectAll());
        assertEquals(75, stored.get(0).minutes);
        assertEquals(12.5, stored.get(0).hourRate, 0.001);

        DefaultValuesActivity defaults = start(DefaultValuesActivity.class);
        RecyclerView items = defaults.findViewById(R.id.layout_default_values).findViewById(R.id.recycler);
        // Position 3 of the default-values list is the currency setting; the wait covers its
        // holder being bound.
        await(() -> items.findViewHolderForAdapterPosition(3) != null);
        items.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog currency = ShadowDialog.getLatestDialog();
        // Picks the key after the current one, wrapping round: with five currencies, key 4 gives
        // 0. It differs from the current key whenever the list has at least two entries.
        int other = (HourRateHelper.getCurrency(context).getKey() + 1) % Currency.list.size();
        ((NumberPicker) currency.findViewById(R.id.np)).setValue(other);
        currency.findViewById(R.id.btn_save).performClick();
        // The choice is written to the selected_currency preference and read back through
        // HourRateHelper.
        assertEquals(other, DefaultsHelper.getDefaults(context).getInt("selected_currency", -1));
        assertEquals(other, HourRateHelper.getCurrency(context).getKey());
    }

    @Test
    public void chosenSymbolAndColourAreStoredWithTheEntry() throws Exception {
        Dialog form = addForm(open(), day(10), R.id.layout_add_time_entry);
        form.findViewById(R.id.img_symbol).performClick();
        Dialog symbols = ShadowDialog.getLatestDialog();
        // The third symbol and the fourth preset colour are chosen by position, so the expected
        // values are read from the same arrays.
        String symbol = context.getResources().getStringArray(R.array.symbols_array)[2];
        int colour = context.getResources().getIntArray(R.array.colorSelectorArray)[3];
        // The first list in the dialog holds symbols and the second holds colours.
        item(symbols, R.id.recycler, 2).findViewById(R.id.img).performClick();
        item(symbols, R.id.recycler_2, 3).findViewById(R.id.img).performClick();
        // Back closes only the symbol dialog; the entry form behind it stays open and keeps the
        // choice.
        symbols.findViewById(R.id.img_back).performClick();
        settle();
        assertTrue(form.isShowing());
        form.findViewById(R.id.btn_save).performClick();
        await(() -> entries().size() == 1);
        assertEquals(symbol, entries().get(0).symbol);
        assertEquals(colour, entries().get(0).color);
    }

    @Test
    public void customColourIsAddedFromThePicker() throws Exception {
        Dialog symbols = symbolDialog();
        RecyclerView colours = symbols.findViewById(R.id.recycler_2);
        int presets = context.getResources().getIntArray(R.array.colorSelectorArray).length;
        // The colour list shows every preset plus one trailing tile that opens the colour picker.
        assertEquals(presets + 1, colours.getAdapter().getItemCount());
        item(symbols, R.id.recycler_2, presets).findViewById(R.id.img).performClick(); // the white "+"
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        settle(); // the picker proposes a random colour: take it
        int chosen = ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).getColor();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(chosen, awaitRows(() -> AMDatabase.get(context).customColorDao().selectAll()).get(0).color);
        // The new custom colour adds a tile, so the list grows from presets + 1 to presets + 2.
        await(() -> colours.getAdapter().getItemCount() == presets + 2);
    }

    @Test
    public void onlyAnUnusedCustomColourCanBeDeleted() throws Exception {
        int used = 0xff123456;
        addCustomColour(used);
        addCustomColour(0xff654321);
        TimeEntry entry = addEntry(day(10), 0, 8, 0, 9, 0, "");
        entry.color = used;
        db(() -> { AMDatabase.get(context).timeEntryDao().update(entry); return null; });
        Dialog symbols = symbolDialog();
        int presets = context.getResources().getIntArray(R.array.colorSelectorArray).length;
        RecyclerView colours = symbols.findViewById(R.id.recycler_2);
        // Presets, two custom colours and the add tile give presets + 3 items.
        await(() -> colours.getAdapter().getItemCount() == presets + 3);

        // Custom tiles follow the presets, so position presets is the first colour, which the
        // entry uses; a long press there is refused with a toast.
        item(symbols, R.id.recycler_2, presets).findViewById(R.id.img).performLongClick();
        await(() -> context.getString(R.string.color_in_use_in_time_entries).equals(ShadowToast.getTextOfLatestToast()));
        // The second colour is unused, so its long press asks for confirmation in a framework
        // AlertDialog.
        item(symbols, R.id.recycler_2, presets + 1).findViewById(R.id.img).performLongClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> colours.getAdapter().getItemCount() == presets + 2);
        List<CustomColor> left = db(() -> AMDatabase.get(context).customColorDao().selectAll());
        // Only the colour still used by the entry remains.
        assertEquals(1, left.size());
        assertEquals(used, left.get(0).color);
    }

    @Test
    public void templateAddedFromTheBarJoinsTheBar() throws Exception {
        CalendarActivity activity = open();
        // The floating button shows the template bar.
        activity.findViewById(R.id.fab).performClick();
        RecyclerView bar = activity.findViewById(R.id.recycler);
        await(() -> bar.getAdapter() != null && bar.getAdapter().getItemCount() == 2); // eraser and "+"
        bar.scrollToPosition(1);
        await(() -> bar.findViewHolderForAdapterPosition(1) != null);
        // The add tile sits at position 1, after the eraser, and opens a popup of entry types.
        bar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_add).performClick();
        await(() -> popup() != null);
        popup().getContentView().findViewById(R.id.layout_add_time_entry).performClick();

        Dialog form = ShadowDialog.getLatestDialog();
        // Opened from the bar, the form shows the word "template" where a date would otherwise be.
        assertEquals(context.getString(R.string.template), text(form, R.id.text_date));
        ((EditText) form.findViewById(R.id.input_title)).setText("Late");
        form.findViewById(R.id.btn_save).performClick();

        List<Template> templates = awaitRows(() -> AMDatabase.get(context).templateDao().selectAll(DefaultsHelper.getSelectedCalendar(context)));
        assertEquals("Late", templates.get(0).title);
        assertEquals(0, templates.get(0).timeEntryType);
        // The first template gets sorting 1.
        assertEquals(1, templates.get(0).sorting);
        // The template keeps the worktime default start hour of 8.
        assertEquals(8, CalculationHelper.getCalendarFromMs(templates.get(0).getFrom()).get(Calendar.HOUR_OF_DAY));
        // The bar grows from two tiles to three with the new template.
        await(() -> bar.getAdapter().getItemCount() == 3);
    }

    /** Taps the day's cell, then one of the add buttons of its balloon, and returns the entry form. */
    private static Dialog addForm(CalendarActivity activity, Calendar day, int button) throws Exception {
        openMenu(activity, day).findViewById(button).performClick();
        // The form is only returned once its fields are filled.
        return ready(ShadowDialog.getLatestDialog());
    }

    /** The form fills its fields once the break for the entry is known (a background job). */
    private static Dialog ready(Dialog form) throws Exception {
        // Waits until the start time is shown and the template spinner has its adapter; settle
        // then lets any remaining posted work run.
        await(() -> text(form, R.id.text_start).length() > 0 && ((Spinner) form.findViewById(R.id.spinner_template)).getAdapter() != null);
        settle();
        return form;
    }

    /** Taps the day's cell, then its first entry row, and returns the edit form. */
    private static Dialog editForm(CalendarActivity activity, Calendar day) throws Exception {
        // Until the day's holder knows its single entry, the balloon could list no row to tap.
        await(() -> holder(activity, day) != null && holder(activity, day).getTimeEntries().size() == 1);
        ((ViewGroup) openMenu(activity, day).findViewById(R.id.layout_entries)).getChildAt(0).performClick();
        // Waits until the latest dialog is the form, recognised by its title input, rather than
        // the balloon.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_title) != null);
        return ready(ShadowDialog.getLatestDialog());
    }

    /**
     * Opens a new worktime form on day 10 and taps its symbol button, returning the
     * symbol-and-colour dialog.
     */
    private Dialog symbolDialog() throws Exception {
        Dialog form = addForm(open(), day(10), R.id.layout_add_time_entry);
        form.findViewById(R.id.img_symbol).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the hour and minute wheels of the field's time dialog and saves; settle lets the form
     * show the new value.
     */
    private static void pickTime(Dialog form, int field, int hours, int minutes) throws Exception {
        form.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_hours)).setValue(hours);
        ((NumberPicker) picker.findViewById(R.id.np_minutes)).setValue(minutes);
        picker.findViewById(R.id.btn_save).performClick();
        settle();
    }

    private static View item(Dialog dialog, int recycler, int position) throws Exception {
        RecyclerView list = dialog.findViewById(recycler);
        // Scrolls first because a RecyclerView only binds holders near its visible area; the wait
        // covers that bind.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void addCustomColour(int colour) throws Exception {
        CustomColor customColor = new CustomColor();
        customColor.color = colour;
        // Each colour row gets a fresh hash.
        customColor.hash = HashHelper.get().generate();
        db(() -> AMDatabase.get(context).customColorDao().insert(customColor));
    }

    /**
     * Checked exceptions are rethrown unchecked, so this can be called inside await lambdas.
     */
    private List<TimeEntry> entries() {
        try {
            return db(() -> AMDatabase.get(context).timeEntryDao().selectAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls until the query returns rows, then runs it once more and returns that result.
     */
    private static <T> List<T> awaitRows(java.util.concurrent.Callable<List<T>> rows) throws Exception {
        await(() -> {
            try {
                return !db(rows).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return db(rows);
    }
}
