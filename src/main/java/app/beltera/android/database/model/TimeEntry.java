/*
 * Mutable time-entry record that stores its from and to instants as epoch milliseconds. The
 * Calendar setters run the given Calendar through CalculationHelper.resetFractionTime before
 * storing its millis. The helper methods read from and to back through Calendars in the default
 * time zone and locale to derive day-of-year facts.
 */
package app.beltera.android.database.model;

import app.beltera.android.helpers.CalculationHelper;

import java.util.Calendar;

public class TimeEntry {

    public static final int TYPE_TIME = 0;
    public static final int TYPE_PLANNED_TIME = 1;
    public static final int TYPE_CUSTOM = 2;

    public long id;
    public String hash;
    public long templateIdf;
    /**
     * Boxed Long, so it may be null, unlike templateIdf.
     */
    public Long calendarIdf;
    public int type;
    public String title;
    public Double hourRate;
    public String symbol;
    public int color;
    public String notice;
    /**
     * The toNextDay() method computes its own answer from from and to and never reads this field.
     */
    public int toNextDay = 0;
    public int breakDuration;
    public int deleted = 0;
    public long insertedDate;
    public long lastEditDate;
    public int dirty = 1;
    public int sorting;
    public int googleID;
    public int minutes;
    public long from;
    public long to;
    public String tz;

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    /**
     * The caller's own Calendar object goes through the helper, so any change the helper makes is
     * also visible to the caller.
     */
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

    /**
     * Returns {dayOfYear, year} of from; an instant on the 32nd day of its year yields {32, year}.
     */
    public int[] getDayOfYearAndYearByFrom() {
        int[] returnArray = new int[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getFrom());
        returnArray[0] = calendar.get(Calendar.DAY_OF_YEAR);
        returnArray[1] = calendar.get(Calendar.YEAR);
        return returnArray;
    }

    public int[] getDayOfYearAndYearByTo() {
        int[] returnArray = new int[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTo());
        returnArray[0] = calendar.get(Calendar.DAY_OF_YEAR);
        returnArray[1] = calendar.get(Calendar.YEAR);
        return returnArray;
    }

    /**
     * True only when from and to differ in DAY_OF_YEAR, so from on day 100 and to on day 101 gives
     * true. The year isn't compared, and any exception leaves the result false.
     */
    public boolean toNextDay() {
        boolean returnValue = false;
        try {
            Calendar fromCalendar = Calendar.getInstance();
            Calendar toCalendar = Calendar.getInstance();
            fromCalendar.setTimeInMillis(getFrom());
            toCalendar.setTimeInMillis(getTo());

            if (!(fromCalendar.get(Calendar.DAY_OF_YEAR) == toCalendar.get(Calendar.DAY_OF_YEAR))) returnValue = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnValue;
    }
}
