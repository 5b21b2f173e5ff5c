/*
 * Mutable record pairing a minutes value with a breakDuration; new instances start with deleted 0.
 */
package app.beltera.android.database.model;

public class VariableBreak {
    public long id;
    public String hash;
    public int minutes;
    public int breakDuration;
    public int deleted = 0;
    public long insertedDate;
    public long lastEditDate;
}
