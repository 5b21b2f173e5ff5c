/*
 * Declares the Room data access interface for the base_calendars table, with the database layer
 * supplying the implementation. Reads return rows in table order, by ascending sorting, or
 * filtered by inuse, ownership, id or hash. A non-null hash marks a row as pending:
 * selectByDirtyIgnoreDeleted returns exactly those rows, and updateMarkAsNotDirtyByHashes clears
 * the hash so they drop out of it. Writes cover entity insert, update and delete, plus bulk
 * deletes.
 */
package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.beltera.android.database.model.BaseCalendar;

import java.util.List;

@Dao
public interface BaseCalendarDao
{
    @Transaction
    @Query("SELECT * FROM base_calendars ORDER BY sorting ASC")
    List<BaseCalendar> selectAllOrderBySorting();

    @Transaction
    @Query("SELECT * FROM base_calendars WHERE hash IS NOT NULL")
    List<BaseCalendar> selectByDirtyIgnoreDeleted();

    @Transaction
    @Query("SELECT * FROM base_calendars WHERE inuse = 1 ORDER BY sorting ASC")
    List<BaseCalendar> selectAllAccessableOrderBySorting();

    @Transaction
    @Query("SELECT * FROM base_calendars WHERE id = :id LIMIT 1")
    BaseCalendar selectById(final long id);

    /**
     * Returns a single entity. When several rows share the hash, only the first row read is
     * returned; when none match, Room returns null.
     */
    @Transaction
    @Query("SELECT * FROM base_calendars WHERE hash = :hash")
    BaseCalendar selectByHashIgnoreDeleted(final String hash);

    @Transaction
    @Query("SELECT * FROM base_calendars")
    List<BaseCalendar> selectAll();

    @Transaction
    @Query("SELECT COUNT(*) FROM base_calendars")
    int countAll();

    /**
     * With LIMIT 1 and no ORDER BY, which owned row comes back is up to SQLite; null when no row
     * has ownership 1.
     */
    @Transaction
    @Query("SELECT * FROM base_calendars WHERE ownership = 1 LIMIT 1")
    BaseCalendar selectFirstOwned();

    @Transaction
    @Query("SELECT * FROM base_calendars LIMIT 1")
    BaseCalendar selectFirst();

    /**
     * ABORT makes a primary-key or unique conflict throw instead of replacing; the returned value
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(final BaseCalendar baseCalendar);

    @Update
    void update(final BaseCalendar baseCalendar);

    @Update
    void update(final List<BaseCalendar> baseCalendar);

    @Transaction
    @Query("UPDATE base_calendars SET hash = NULL WHERE hash IN (:hashes)")
    void updateMarkAsNotDirtyByHashes(List<String> hashes);

    @Delete
    void delete(final BaseCalendar baseCalendar);

    @Delete
    void delete(final List<BaseCalendar> baseCalendar);

    /**
     * A row whose ownership or deleted is NULL survives, because NULL NOT IN (1) is NULL rather
     * than true.
     */
    @Transaction
    @Query("DELETE FROM base_calendars WHERE ownership NOT IN (1) AND deleted NOT IN (1)")
    void deleteByNotOwner();

    /**
     * Empties the table
     */
    @Transaction
    @Query("DELETE FROM base_calendars")
    void nuke();
}
