/*
 * Robolectric tests of two general screens. Tapping a row in the calendars list must change the
 * selected calendar. The news screen lists the news and clears the unseen flag behind the calendar
 * screen's news dot. The helper inserts a calendar with a title and sorting and returns it with
 * its stored id.
 */
package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import org.junit.Test;

public class GeneralScreensTest extends AppTest {

    @Test
    public void switchingCalendarChangesTheSelectedCalendar() throws Exception {
        // Pro is set before the two calendars are inserted, and the test starts with Work
        // selected.
        ProHelper.setPurchasedPro(context, true);
        BaseCalendar work = insertCalendar("Work calendar", 1);
        BaseCalendar home = insertCalendar("Home calendar", 2);
        DefaultsHelper.setSelectedCalendar(context, work.id);

        CalendarsActivity activity = start(CalendarsActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.layout_calendars).findViewById(R.id.recycler);
        // The assert expects row 1 to be Home; tapping the row selects it.
        await(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(home.id, DefaultsHelper.getSelectedCalendar(context));
    }

    @Test
    public void newsAreListedAndMarkedAsSeen() throws Exception {
        // the keep-alive after the start reports the two unseen news: the calendar screen shows its news dot
        prepareCalendar();
        advance(2100);
        await(() -> DefaultsHelper.hasUnseenNews(context));
        View dot = open().findViewById(R.id.view_news);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(dot.getWidth() > 0 && dot.getBackground() != null);

        NewsActivity activity = start(NewsActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() > 0);

        assertEquals(2, recycler.getAdapter().getItemCount());
        // Opening the news list is what clears the unseen flag.
        assertFalse(DefaultsHelper.hasUnseenNews(context));
    }

    private BaseCalendar insertCalendar(String title, int sorting) throws Exception {
        BaseCalendar baseCalendar = new BaseCalendar();
        baseCalendar.title = title;
        baseCalendar.sorting = sorting;
        DatabaseHelper.insertBaseCalendar(baseCalendar);
        // The id returned by the DAO insert is written back, so the test can compare it with the
        // selected calendar id.
        baseCalendar.id = db(() -> AMDatabase.get(context).baseCalendarDao().insert(baseCalendar));
        return baseCalendar;
    }
}
