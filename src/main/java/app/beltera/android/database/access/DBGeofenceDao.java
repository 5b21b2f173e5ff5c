/*
 * Declares the Room data access interface for the dbgeofence table: list all or one calendar's
 * rows sorted by title, look up by id, insert, update, and delete by id, by calendar or all.
 */
package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.beltera.android.database.model.DBGeofence;

import java.util.List;

@Dao
public interface DBGeofenceDao {
    @Transaction
    @Query("SELECT * FROM `dbgeofence` ORDER BY title ASC")
    List<DBGeofence> selectAll();

    /**
     * Filters on calendar_idf, so passing 0 lists the geofences detached by
     * updateCalendarIdfInitial.
     */
    @Transaction
    @Query("SELECT * FROM `dbgeofence` WHERE `calendar_idf` = :calendarIdf ORDER BY title ASC")
    List<DBGeofence> selectAll(final long calendarIdf);

    @Transaction
    @Query("SELECT * FROM `dbgeofence` WHERE id = :id LIMIT 1")
    DBGeofence selectById(final long id);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(final DBGeofence geofence);

    /**
     * Detaches rows instead of deleting them. For example, calendarIdf 7 turns every row with
     * calendar_idf 7 into 0, and those rows then appear under selectAll(0).
     */
    @Query("UPDATE `dbgeofence` SET `calendar_idf` = 0 WHERE `calendar_idf` = :calendarIdf")
    void updateCalendarIdfInitial(final long calendarIdf);

    @Update
    void update(final DBGeofence geofence);

    @Transaction
    @Query("DELETE FROM `dbgeofence` WHERE id = :id")
    void deleteById(final long id);

    /**
     * Removes the calendar's rows outright, unlike updateCalendarIdfInitial, which keeps them with
     * calendar_idf 0.
     */
    @Transaction
    @Query("DELETE FROM `dbgeofence` WHERE calendar_idf = :calendarIdf")
    void deleteByCalendarIdf(final long calendarIdf);

    /**
     * Empties the table
     */
    @Transaction
    @Query("DELETE FROM `dbgeofence`")
    void nuke();
}
