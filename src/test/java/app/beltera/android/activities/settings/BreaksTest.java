/*
 * Exercises the break and overtime screens under Robolectric. It covers the default break picker,
 * listing, deleting and adding variable breaks (adding needs Pro), the break proposed when time
 * tracking stops, the overtime total counted from a chosen date, and manual overtime corrections.
 * Before each test addCalendar makes sure a default calendar exists. Each test seeds rows through
 * AMDatabase DAOs inside db(), starts the activity, and then waits on recycler counts, dialog text
 * or stored rows. entries(), addVariableBreak() and row() wrap the DAO and recycler lookups the
 * tests share.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.database.model.VariableBreak;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BreaksTest extends AppTest {

    @Before
    public void addCalendar() throws Exception {
        // The lambda returns null only because db() takes a value-returning block; the call runs
        // before every test so entries and breaks have a calendar to belong to.
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
    }

    @Test
    public void defaultBreakIsPickedAndShown() {
        BreaksActivity activity = start(BreaksActivity.class);
        // With nothing stored, the default break label shows the no_pause text.
        assertEquals(context.getString(R.string.no_pause), activity.textLabelDefaultBreak.getText().toString());

        activity.findViewById(2131296714).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.pause), text(picker, R.id.text_title));
        picker.findViewById(R.id.text_sh2).performClick(); // 0:30
        picker.findViewById(R.id.btn_save).performClick();
        // Choosing the 0:30 cell stores 30 minutes under default_break, and the label then shows
        // the same value formatted by duration(0, 30).
        assertEquals(30, DefaultsHelper.getDefaults(context).getInt("default_break", 0));
        assertEquals(duration(0, 30), activity.textLabelDefaultBreak.getText().toString());
    }

    @Test
    public void variableBreaksAreListedAndDeleted() throws Exception {
        // Thresholds of 360 minutes with a 30-minute break and 540 minutes with a 45-minute break;
        // row 1 must show 0:45, so the list keeps this order.
        addVariableBreak(6 * 60, 30);
        addVariableBreak(9 * 60, 45);
        BreaksActivity activity = start(BreaksActivity.class);
        // The wait checks both the count and that row 1 is bound, because row() dereferences the
        // view holder and would throw on an unbound position.
        await(() -> activity.recycler.getAdapter().getItemCount() == 2 && activity.recycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, activity.cardVariableBreaks.getVisibility());
        assertEquals(duration(0, 45), text(row(activity.recycler, 1), R.id.text2));

        // Confirming the delete of row 0 removes the 360-minute break, leaving only the 540-minute
        // one.
        row(activity.recycler, 0).findViewById(R.id.layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.recycler.getAdapter().getItemCount() == 1);
        List<VariableBreak> left = db(() -> AMDatabase.get(context).variableBreakDao().selectAll());
        assertEquals(1, left.size());
        assertEquals(9 * 60, left.get(0).minutes);
    }

    @Test
    public void addingAVariableBreakOpensTheProDialog() throws Exception {
        BreaksActivity activity = start(BreaksActivity.class);
        activity.findViewById(2131296595).performClick();
        // Without Pro, the add click must lead to the fragment tagged "Pro"; settle() runs before
        // the lookup so the fragment can be found.
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Pro"));
    }

    @Test
    public void proAddsAVariableBreakOnlyOnce() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        BreaksActivity activity = start(BreaksActivity.class);
        // The offered break is saved twice; the second save must be refused with the
        // exists-already toast and leave exactly one row of 360 and 30.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(2131296595).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick(); // 6:00 h → 0:30 h, as offered
            settle();
        }
        assertEquals(context.getString(R.string.error_variable_breaks_exists_already), ShadowToast.getTextOfLatestToast());
        List<VariableBreak> breaks = db(() -> AMDatabase.get(context).variableBreakDao().selectAll());
        assertEquals(1, breaks.size());
        assertEquals(360, breaks.get(0).minutes);
        assertEquals(30, breaks.get(0).breakDuration);
        await(() -> activity.recycler.getAdapter().getItemCount() == 1);
    }

    @Test
    public void stoppingTrackingProposesTheVariableBreak() throws Exception {
        // A 6-hour threshold with a 30-minute break next to a 15-minute default break.
        addVariableBreak(6 * 60, 30);
        DefaultsHelper.getEditor(context).putInt("default_break", 15).apply();
        CalendarActivity activity = startCalendar();
        Calendar start = Calendar.getInstance();
        // Tracking began 7 hours ago, past the 6-hour threshold, so the stop dialog should propose
        // 30 minutes rather than the default 15.
        start.add(Calendar.HOUR_OF_DAY, -7);
        DefaultsHelper.setTrackingTime(context, true);
        DefaultsHelper.setTrackingDay(context, start.getTimeInMillis());
        DefaultsHelper.setTrackingHoursAndMinutes(context, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));

        activity.findViewById(R.id.img_time).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_break) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The break text is filled in asynchronously, so the test waits until it reads 30 minutes
        // before saving.
        await(() -> CalculationHelper.getFormattedMinutes(30).equals(text(dialog, R.id.text_break)));
        dialog.findViewById(R.id.btn_save).performClick();
        // The entry is written in the background; the test waits for the first row and checks that
        // it kept the proposed 30-minute break.
        await(() -> !entries().isEmpty());
        assertEquals(30, entries().get(0).breakDuration);
    }

    @Test
    public void overtimeFromADateSumsEverythingSinceThen() throws Exception {
        Calendar since = Calendar.getInstance();
        since.add(Calendar.MONTH, -1);
        // The overtime start is the 15th of last month, stored through overtime_state_date.
        since.set(Calendar.DAY_OF_MONTH, 15);
        DefaultsHelper.getEditor(context).putInt("overtime_state", 1).putLong("overtime_state_date", since.getTimeInMillis()).apply();
        Calendar day = (Calendar) since.clone();
        day.set(Calendar.DAY_OF_MONTH, 10);
        // The 10th lies before the start date, so its four hours from 8:00 to 12:00 must not
        // count.
        addEntry(day, 0, 8, 0, 12, 0, ""); // before the date: not counted
        day.set(Calendar.DAY_OF_MONTH, 20);
        addEntry(day, 0, 8, 0, 10, 0, "");
        addEntry(Calendar.getInstance(), 0, 0, 0, 3, 15, "");

        CalendarActivity activity = startCalendar();
        // 5:15 is the two hours of the 20th (8:00 to 10:00) plus the 3:15 entered today.
        String total = duration(5, 15);
        await(() -> total.equals(text(activity, R.id.text_time)));
    }

    @Test
    public void overtimeCorrectionNeedsADuration() throws Exception {
        CorrectOvertimeActivity activity = start(CorrectOvertimeActivity.class);
        activity.findViewById(R.id.img_add).performClick();
        settle();
        // Without Pro, the add button opens the Pro fragment instead of the correction dialog.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Pro"));

        ProHelper.setPurchasedPro(context, true);
        activity.findViewById(R.id.img_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_save).performClick();
        // Saving with no duration is refused with the no_duration_entered toast.
        assertEquals(context.getString(R.string.no_duration_entered), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.text_duration).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((TextView) duration.findViewById(R.id.input_hours)).setText("1");
        ((TextView) duration.findViewById(R.id.input_minutes)).setText("30");
        duration.findViewById(R.id.rb_2).performClick(); // minus
        duration.findViewById(R.id.btn_save).performClick();
        dialog.findViewById(R.id.btn_save).performClick();

        RecyclerView list = activity.findViewById(R.id.recycler1);
        await(() -> list.getAdapter().getItemCount() == 1);
        CorrectOvertime correction = db(() -> AMDatabase.get(context).correctOvertimeDao().selectAll()).get(0);
        // One hour and 30 minutes with the minus option gives -90 minutes, and the saved row also
        // gets a non-empty hash.
        assertEquals(-90, correction.minutes);
        assertTrue(correction.hash != null && !correction.hash.isEmpty());
    }

    private CalendarActivity startCalendar() throws Exception {
        // welcome_setup_executed is set to true before open(), so the calendar is reached with the
        // welcome setup already marked done.
        DefaultsHelper.getEditor(context).putBoolean("welcome_setup_executed", true).apply();
        return open();
    }

    /**
     * Turns the checked exception from db() into a RuntimeException, so entries() can be called
     * inside await conditions.
     */
    private List<TimeEntry> entries() {
        try {
            return db(() -> AMDatabase.get(context).timeEntryDao().selectAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void addVariableBreak(int minutes, int breakDuration) throws Exception {
        VariableBreak variableBreak = new VariableBreak();
        variableBreak.minutes = minutes;
        variableBreak.breakDuration = breakDuration;
        db(() -> AMDatabase.get(context).variableBreakDao().insert(variableBreak));
    }

    /**
     * Returns the bound row view; it throws NullPointerException if the position has no view
     * holder yet, so callers wait for it first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
