// Stand-in for AMCalendar (at.obteto.amcalendar, the maker's own library, not served by any registry): the range "last month" (the previous calendar month).
package at.obteto.amcalendar.prepared;

import android.content.Context;

import at.obteto.amcalendar.base.RangeShortcut;

import java.util.Calendar;

public class LastMonthRangeShortcut extends RangeShortcut {

    public LastMonthRangeShortcut(Context context) {
        super("Last month");
    }

    @Override
    public void apply(Calendar from, Calendar to) {
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -1);
        to.setTimeInMillis(from.getTimeInMillis());
        to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
