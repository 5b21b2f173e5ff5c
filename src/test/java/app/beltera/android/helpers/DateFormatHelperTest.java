/*
 * Checks that the date_format preference, states 1 to 3, selects the day-first, month-first or
 * year-first pattern returned by DateFormatHelper, and the short month-first form for state 2.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFormatHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void patternFollowsDateFormatSetting() {
        setDateFormat(1);
        assertEquals("dd.MM.yyyy", DateFormatHelper.getFormattedDate(context));
        assertEquals(1, DateFormatHelper.getDateFormatState(context));

        setDateFormat(2);
        assertEquals("MM/dd/yyyy", DateFormatHelper.getFormattedDate(context));
        assertEquals("MM/dd", DateFormatHelper.getFormattedDateShort(context));

        setDateFormat(3);
        assertEquals("yyyy-MM-dd", DateFormatHelper.getFormattedDate(context));
    }

    private void setDateFormat(int state) {
        // apply updates the in-memory preferences at once, so the helper reads the new state on
        // its next call.
        DefaultsHelper.getEditor(context).putInt("date_format", state).apply();
    }
}
