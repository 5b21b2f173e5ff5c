/*
 * Tests how BreakHelper picks the break for a time entry from a default break of 15 minutes and
 * two variable breaks, 30 minutes from 6 h and 45 minutes from 9 h of work. Each test gets a fresh
 * in-memory Room database, closed afterwards, that allows main-thread queries, and breakFor reads
 * the callback's value as soon as the call returns.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.database.model.VariableBreak;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakHelperTest {

    private Context context;
    private AMDatabase database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(context, AMDatabase.class).allowMainThreadQueries().build();
        DefaultsHelper.getEditor(context).putInt("default_break", 15).apply();
        addVariableBreak(6 * 60, 30);
        addVariableBreak(9 * 60, 45);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void picksVariableBreakReachedByTheEntry() {
        assertEquals(30, breakFor(7 * 60));
        // Exactly 540 minutes already reaches the 9 h threshold, so the bound is inclusive; 420
        // lies between the two and gets 30.
        assertEquals(45, breakFor(9 * 60));
        assertEquals(45, breakFor(10 * 60));
    }

    @Test
    public void picksDefaultBreakBelowAllThresholds() {
        // 240 minutes is below the lowest threshold of 360, so the default break applies.
        assertEquals(15, breakFor(4 * 60));
    }

    private void addVariableBreak(int minutes, int breakDuration) {
        VariableBreak variableBreak = new VariableBreak();
        variableBreak.minutes = minutes;
        variableBreak.breakDuration = breakDuration;
        database.variableBreakDao().insert(variableBreak);
    }

    private int breakFor(int durationMinutes) {
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.from = 1_700_000_000_000L;
        // The long multiplier keeps the product in long range.
        timeEntry.to = timeEntry.from + durationMinutes * 60_000L;
        // Starts at -1 so a callback that has not run by the return shows up as a failed
        // assertion.
        int[] result = {-1};
        BreakHelper.getCurrentBreakAsync(context, database, timeEntry, minutes -> result[0] = minutes);
        return result[0];
    }
}
