/*
 * Mutable calendar record of public fields; new instances start with deleted and business at 0,
 * and owner, access and dirty at 1.
 */
package app.beltera.android.database.model;

import java.util.ArrayList;

public class BaseCalendar {

    public long id;
    public String hash;
    public String title;
    public String symbol;
    public int color;
    public String notice;
    public int deleted = 0;
    public int owner = 1;
    public int access = 1;
    public int business = 0;
    public int sorting;
    public long insertedDate;
    public long lastEditDate;
    public int dirty = 1;

    /**
     * Starts as an empty list, so it is non-null unless reassigned; its elements are typed only as
     * Object.
     */
    public ArrayList<Object> calendarSharesAndInvites = new ArrayList<>();

}
