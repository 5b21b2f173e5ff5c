/*
 * Holds one cell of a month view: either a placeholder label or a day Calendar, plus the time
 * entries, overtime corrections and holiday attached to that day. Callers fill the two lists
 * through the getters, since no add methods exist, and getTimeEntries reorders its list in place
 * before returning it.
 */
package app.beltera.android.objects;

import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.PriorityHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MonthHolder {
    private final ArrayList<TimeEntry> timeEntries;
    private final ArrayList<CorrectOvertime> correctOvertimes;
    private final int dayOfWeek;
    private String placeholder;
    private Calendar calendar;
    private Calendar calendarReference;
    private Holiday holiday;
    private int id;
    private float displayHeightInDp;

    /**
     * Placeholder cells keep calendar null until setCalendar is called, and take dayOfWeek from
     * the caller.
     */
    public MonthHolder(String placeholder, int dayOfWeek) {
        timeEntries = new ArrayList<>();
        correctOvertimes = new ArrayList<>();
        this.placeholder = placeholder;
        this.dayOfWeek = dayOfWeek;
        displayHeightInDp = 0;
    }

    public MonthHolder(Calendar calendar) {
        timeEntries = new ArrayList<>();
        correctOvertimes = new ArrayList<>();
        this.calendar = calendar;
        // dayOfWeek is final, so a later setCalendar does not change it; e.g. a Monday calendar
        // fixes it to Calendar.MONDAY (2).
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        displayHeightInDp = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Calendar getCalendarReference() {
        return calendarReference;
    }

    public void setCalendarReference(Calendar calendarReference) {
        this.calendarReference = calendarReference;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public ArrayList<TimeEntry> getTimeEntries() {
        // Sort by priority, then id, only if some entry has a non-default priority
        for (TimeEntry timeEntry : timeEntries) {
            if (timeEntry.sorting != PriorityHelper.getDefaultPriority()) {
                // The sort works on the stored list itself, so every later caller sees the new
                // order; for sortings 2, 1, 1 with ids 5, 9, 3 the result is (1,3), (1,9), (2,5).
                Collections.sort(timeEntries, (te1, te2) -> {
                    int res = Integer.valueOf(te1.sorting).compareTo(Integer.valueOf(te2.sorting));
                    if (res != 0) return res;
                    return Long.valueOf(te1.id).compareTo(Long.valueOf(te2.id));
                });
                // One sort covers the whole list, so the scan stops at the first non-default
                // entry.
                break;
            }
        }
        return timeEntries;
    }

    public ArrayList<CorrectOvertime> getCorrectOvertimes() {
        return correctOvertimes;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public Holiday getHoliday() {
        return holiday;
    }

    public void setHoliday(Holiday holiday) {
        this.holiday = holiday;
    }

    public float getDisplayHeightInDp() {
        return displayHeightInDp;
    }

    public void setDisplayHeightInDp(float displayHeightInDp) {
        this.displayHeightInDp = displayHeightInDp;
    }

}
