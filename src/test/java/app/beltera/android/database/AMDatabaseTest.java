/*
 * Checks the time-entry range query against the app database: two eight-hour entries are stored a
 * day apart under calendar 7, and a query bounded to the first day must return only the first. The
 * DAO calls run on a single background thread through inBackground, whose result and exceptions
 * come back to the test.
 */
package app.beltera.android.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.beltera.android.database.model.TimeEntry;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AMDatabaseTest {

    private static final long CALENDAR_ID = 7;

    @Test
    public void rangeQueryForOneDayReturnsOnlyThatDaysEntry() throws Exception {
        AMDatabase db = AMDatabase.get(RuntimeEnvironment.getApplication());
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4, 0, 0, 0);
        // Calendar.getInstance keeps the current milliseconds, so clearing them makes dayStart
        // exactly midnight.
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        // The last millisecond of the day: 86,400,000 ms after midnight, minus one, so the next
        // midnight is excluded.
        long dayEnd = dayStart + 24 * 60 * 60 * 1000L - 1;

        // DAO calls off the main thread, as the app makes them (AsyncJob)
        List<TimeEntry> result = inBackground(() -> {
            db.timeEntryDao().insert(entry("monday", dayStart + 8 * 3600_000L));
            // Starts 32 hours after dayStart, on the following day and outside the queried range.
            db.timeEntryDao().insert(entry("tuesday", dayStart + 32 * 3600_000L));
            return db.timeEntryDao().selectByFromAndToBothRangesOrdered(CALENDAR_ID, dayStart, dayEnd);
        });

        assertEquals(1, result.size());
        assertEquals("monday", result.get(0).title);
    }

    private static TimeEntry entry(String title, long from) {
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.title = title;
        timeEntry.calendarIdf = CALENDAR_ID;
        timeEntry.from = from;
        timeEntry.to = from + 8 * 3600_000L;
        return timeEntry;
    }

    private static <T> T inBackground(Callable<T> job) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get blocks until the job ends and rethrows its failure wrapped in an
            // ExecutionException; shutdown in finally lets the worker thread end either way.
            return executor.submit(job).get();
        } finally {
            executor.shutdown();
        }
    }
}
