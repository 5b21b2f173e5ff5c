// Stand-in for AMCalendar (at.obteto.amcalendar, the maker's own library, not served by any registry): a preset date range offered by the range picker.
package at.obteto.amcalendar.base;

import java.util.Calendar;

public abstract class RangeShortcut {

    private final String title;

    protected RangeShortcut(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Moves from and to (both now when called) to the first and last day of the range.
     */
    public abstract void apply(Calendar from, Calendar to);
}
