/*
 * Mutable record holding minutes for a date string; hourRate is a boxed Double and may be null.
 */
package app.beltera.android.database.model;

public class CorrectOvertime {
    public long id;
    public String hash;
    public String date;
    public String title;
    public int minutes;
    public Double hourRate;
    public int deleted = 0;
    public long insertedDate;
    public long lastEditDate;
}
