/*
 * Holds one template record in public fields that callers mostly read and write directly. from and
 * to are epoch milliseconds; their Calendar setters hand the caller's own Calendar to
 * CalculationHelper.resetFractionTime and then store its getTimeInMillis(). toNextDay() recomputes
 * its answer from from and to and never reads the toNextDay field.
 */
package app.beltera.android.database.model;

import app.beltera.android.helpers.CalculationHelper;

import java.util.Calendar;

public class Template {

    public long id;
    public String hash;
    public Long calendarIdf;
    public int timeEntryType;
    public String title;
    public Double hourRate;
    public String symbol;
    public int color;
    public String notice;
    public int toNextDay = 0;
    public int breakDuration;
    public int deleted = 0;
    public long insertedDate;
    public long lastEditDate;
    public int dirty = 1;
    public int sorting;
    public int timeEntrySorting;
    public long from;
    public long to;
    public String tz;

    // not stored: state of the template bar
    public boolean selected = false;
    private boolean add = false;
    private boolean delete = false;

    public Template() {
    }

    public Template(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Builds an entry that carries only an id and the add or delete flag; title stays null and
     * every stored field keeps its default.
     */
    public Template(long id, boolean add, boolean delete) {
        this.id = id;
        this.add = add;
        this.delete = delete;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public void setFrom(Calendar from) {
        CalculationHelper.resetFractionTime(from);
        this.from = from.getTimeInMillis();
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public void setTo(Calendar to) {
        CalculationHelper.resetFractionTime(to);
        this.to = to.getTimeInMillis();
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only DAY_OF_YEAR is compared, not the year: from at 22:00 on day 365 and to at 06:00 on day
     * 1 gives true, while two instants on day 100 of different years give false.
     */
    public boolean toNextDay() {
        Calendar fromCalendar = CalculationHelper.getCalendarFromMs(getFrom());
        Calendar toCalendar = CalculationHelper.getCalendarFromMs(getTo());
        return fromCalendar.get(Calendar.DAY_OF_YEAR) != toCalendar.get(Calendar.DAY_OF_YEAR);
    }
}
