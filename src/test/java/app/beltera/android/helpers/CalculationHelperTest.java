/*
 * Checks the minute count of a night shift from 22:00 to 06:00 with a 30-minute break, both with
 * the end on the next date and with the end on the start date plus the toNextDay flag.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.beltera.android.database.model.TimeEntry;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalculationHelperTest {

    @Test
    public void nightShiftWithBreakCountsMinutesAcrossMidnight() {
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 4, 22, 0);
        // to is a clone, so its seconds and milliseconds match from and the difference is in whole
        // minutes.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);
        to.set(Calendar.HOUR_OF_DAY, 6);

        TimeEntry entry = new TimeEntry();
        entry.type = TimeEntry.TYPE_TIME;
        entry.breakDuration = 30;
        entry.setFrom(from);
        entry.setTo(to);
        CalculationHelper.calculateMinutes(entry);

        // DayCellView: 1440 - 22:00 on the first day, 06:00 less the break on the next
        assertEquals((1440 - 22 * 60) + (6 * 60 - 30), entry.minutes);
        // 120 minutes before midnight plus 360 after, less the 30-minute break, is 450.
        assertEquals(450, entry.minutes);

        // end still on the start day, flagged for the next day (the entry dialogs)
        to.add(Calendar.DAY_OF_MONTH, -1);
        entry.setTo(to);
        entry.toNextDay = 1;
        assertEquals(450, CalculationHelper.precalculateMinutes(entry));
    }
}
