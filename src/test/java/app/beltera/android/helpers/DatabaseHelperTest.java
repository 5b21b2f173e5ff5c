/*
 * Checks that deleting a time entry through DatabaseHelper marks it instead of removing it:
 * deleted and dirty become 1, the hash stays and the edit date moves to the call time.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.beltera.android.database.model.TimeEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void softDeleteMarksEntryDeletedAndDirty() {
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.hash = "abc";
        timeEntry.dirty = 0;
        timeEntry.lastEditDate = 1000L;

        // Read before the call, so any lastEditDate set during it is at least this value.
        long before = System.currentTimeMillis();
        DatabaseHelper.deleteTimeEntry(timeEntry);

        assertEquals(1, timeEntry.deleted);
        assertEquals(1, timeEntry.dirty);
        assertEquals("abc", timeEntry.hash);
        assertTrue(timeEntry.lastEditDate >= before);
    }
}
