/*
 * Declares Holiday storage operations: insert returning a long, delete, select all, select by date
 * string, nukeOnlyGenerated and nuke.
 */
package app.beltera.android.database.access;

import app.beltera.android.database.model.Holiday;

import java.util.List;

public interface HolidayDao {
    long insert(Holiday holiday);

    void delete(Holiday holiday);

    List<Holiday> selectAll();

    Holiday selectByDate(String date);

    void nukeOnlyGenerated();

    void nuke();
}
