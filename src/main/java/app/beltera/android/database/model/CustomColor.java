/*
 * Mutable color record; new instances start with deleted 0 and add false.
 */
package app.beltera.android.database.model;

public class CustomColor {
    public long id;
    public String hash;
    public int color;
    public int deleted = 0;
    public long lastEditDate;
    public boolean add = false;
}
