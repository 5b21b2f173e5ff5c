// Stand-in for AMCalendar (at.obteto.amcalendar, the maker's own library, not served by any registry): the range "today".
package at.obteto.amcalendar.prepared;

import android.content.Context;

import at.obteto.amcalendar.base.RangeShortcut;

import java.util.Calendar;

public class TodayRangeShortcut extends RangeShortcut {

    public TodayRangeShortcut(Context context) {
        super("Today");
    }

    @Override
    public void apply(Calendar from, Calendar to) {
    }
}
