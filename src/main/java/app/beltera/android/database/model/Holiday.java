/*
 * Mutable holiday record with a date string, two names and an isCustom flag.
 */
package app.beltera.android.database.model;

public class Holiday {
    public long id;
    public String date;
    public String name;
    public String shortName;
    public boolean isCustom;
}
