// Stand-in for AMCalendar (at.obteto.amcalendar, the maker's own library, not served by any registry): the range "last week" (the previous calendar week).
package at.obteto.amcalendar.prepared;

import android.content.Context;

import at.obteto.amcalendar.base.RangeShortcut;

import java.util.Calendar;

public class LastWeekRangeShortcut extends RangeShortcut {

    public LastWeekRangeShortcut(Context context) {
        super("Last week");
    }

    @Override
    public void apply(Calendar from, Calendar to) {
        from.add(Calendar.WEEK_OF_YEAR, -1);
        from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
        to.setTimeInMillis(from.getTimeInMillis());
        to.add(Calendar.DAY_OF_MONTH, 6);
    }
}
