package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Transaction;
import androidx.room.Update;

import app.beltera.android.database.joins.TimeEntryAndTemplateAndCalendar;
import app.beltera.android.database.model.TimeEntry;

import java.util.List;

/**
 * Time entries are soft-deleted: deleted = 1 keeps the row, and only queries testing deleted = 0
 * hide it. selectAll, the dirty-marking updates, updateRemoveTemplateIdfByTemplateIdf and
 * updateCalendarIdfInitial also touch deleted rows. [from] and [to] are bracketed because FROM and
 * TO are SQL keywords.
 */
@Dao
public interface TimeEntryDao {
    /**
     * Create
     *
     * @param timeEntry - The timeEntry to insert
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(TimeEntry timeEntry);


    /**
     * Read
     *
     * @return - List of all time entries that are not deleted
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE deleted = 0 ORDER BY [from], row_id ASC")
    List<TimeEntry> selectAllIgnoreDeleted();


    /**
     * Read
     *
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries ORDER BY [from] ASC")
    List<TimeEntry> selectAll();

    /**
     * Read
     *
     * @return - List of all time entries of the calendar
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE calendar_idf = :calendarIdf ORDER BY [from] ASC")
    List<TimeEntry> selectAll(long calendarIdf);


    /**
     * Read
     *
     * @return - List of dirty time entries with their templates and calendars
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE dirty_type > 0 ORDER BY deleted DESC, row_id ASC LIMIT :limit")
    List<TimeEntryAndTemplateAndCalendar> selectByDirtyIgnoreDeleted(int limit);


    /**
     * Read
     *
     * @return - List of all time entries from template
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE template_id = :templateIdf AND calendar_idf = :calendarIdf AND deleted = 0 ORDER BY row_id ASC LIMIT 1")
    List<TimeEntry> selectByTemplateIdf(long templateIdf, long calendarIdf);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND deleted = 0 ORDER BY [from], row_id")
    List<TimeEntry> selectByFromAndToBothRangesOrdered(long from, long to, long calendarIdf);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param type - Type to search for
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND type = :type AND deleted = 0 ORDER BY [from] ASC")
    List<TimeEntry> selectByFromAndToAndType(long from, long to, long calendarIdf, int type);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @param type - Type to search for
     * @param templateIdf - Template (internal database id)
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND type = :type AND template_id = :templateIdf AND deleted = 0 ORDER BY [from] ASC")
    List<TimeEntry> selectByFromAndToAndTypeAndTemplate(long from, long to, long calendarIdf, int type, long templateIdf);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @return - Sum of the minutes of all matching time entries
     */
    @Transaction
    @Query("SELECT SUM(minutes) FROM (SELECT SUM(minutes) AS minutes FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf =:calendarIdf AND type = :type AND deleted = 0 GROUP BY id HAVING 1 ORDER BY [from] ASC) AS entries")
    long selectMinutesSumByFromAndToAndType(long from, long to, long calendarIdf, int type);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND type = :type AND deleted = 0 GROUP BY id ORDER BY [from] ASC")
    List<TimeEntry> selectByFromAndToAndTypeBothRanges(long from, long to, long calendarIdf, int type);

    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND type = :type AND template_id = :templateIdf AND deleted = 0 GROUP BY id ORDER BY [to] ASC")
    List<TimeEntry> selectByFromAndToAndTypeAndTemplateBothRanges(long from, long to, long calendarIdf, int type, long templateIdf);


    /**
     * Read
     *
     * @param from - Starting date to search for
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [from] >= :from AND [from] <= :to AND calendar_idf = :calendarIdf AND type = :type AND template_id = :templateIdf AND deleted = 0 GROUP BY id ORDER BY [from], row_id ASC")
    List<TimeEntry> selectByFromAndToAndTypeAndTemplateBothRangesOrdered(long from, long to, long calendarIdf, int type, long templateIdf);


    /**
     * Read
     *
     * @param to - Ending date to search for
     * @param calendarIdf - Calendar (internal database id)
     * @return - List of all time entries
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE [to] <= :to AND calendar_idf = :calendarIdf AND type = :type AND deleted = 0 ORDER BY [to] DESC, [from] DESC, row_id ASC LIMIT 1")
    List<TimeEntry> selectByToAndType(long to, long calendarIdf, int type);


    /**
     * Read
     *
     * @param calendarIdf - Calendar
     * @return - List of all time entries of the given type
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE calendar_idf = :calendarIdf AND type = :type AND deleted = 0 ORDER BY [from], row_id ASC")
    List<TimeEntry> selectByType(long calendarIdf, int type);


    /**
     * Read
     *
     * @return - List of all time entries that don't have a title or notice
     */
    @Transaction
    @Query("SELECT * FROM time_entries WHERE title IS NULL AND notice IS NULL AND deleted = 0 ORDER BY [from], row_id ASC")
    List<TimeEntry> selectByEmptyTitleOrNotice();


    /**
     * Read
     *
     * @return Time entry by hash
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM time_entries WHERE hash = :hash AND deleted = 0 ORDER BY row_id ASC LIMIT 1")
    TimeEntry selectByHashIgnoreDeleted(String hash);


    /**
     * Read
     *
     * @param color - Color int
     * @return Number of time entries with the specified color
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM time_entries WHERE color=:color AND deleted = 0 ORDER BY row_id ASC")
    long countByColor(int color);


    /**
     * Read
     * <p>
     * Counts all time entries and from all calendars (does not count deleted entries)
     *
     * @return count - Number of time entries
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM time_entries WHERE deleted = 0 ORDER BY row_id ASC LIMIT 1")
    int countAll();


    /**
     * Read
     * <p>
     * Counts all time entries from all calendars that you created (does not count deleted entries)
     *
     * @return count - Number of time entries
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM time_entries WHERE deleted = 0 AND first_saved_by_you = 1 ORDER BY row_id ASC LIMIT 1")
    int countAllOwn();


    /**
     * Update
     *
     * @param timeEntry - The time entry to update
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Update
    void update(TimeEntry timeEntry);


    /**
     * Update - List of entries
     *
     * @param timeEntries - The time entries to update
     */
    @RewriteQueriesToDropUnusedColumns
    @Update
    void update(List<TimeEntry> timeEntries);


    /**
     * Update - Replace the template_id
     *
     * @param oldTemplateIdf - Search for this Id (internal database id)
     * @param newTemplateIdf - and replace with this Id (internal database id)
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET template_id = :newTemplateIdf WHERE template_id = :oldTemplateIdf")
    void updateRemoveTemplateIdfByTemplateIdf(long oldTemplateIdf, long newTemplateIdf);


    /**
     * Update - Mark all entries of a template as deleted
     *
     * @param templateIdf - Template (internal database id)
     * @param dirtySynced - Date when all data was syncedAll
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET deleted = 1, dirty_type = 4, dirty_synced = :dirtySynced WHERE template_id = :templateIdf")
    void updateDeleteByTemplateIdf(long templateIdf, long dirtySynced);

    /**
     * Update - Mark as deleted
     *
     * @param dirtySynced  - Date when all data was syncedAll
     * @param calendarIdf - Calendar (internal database id)
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET deleted = 1, dirty_type = 4, dirty_synced = :dirtySynced WHERE calendar_idf =:calendarIdf")
    void updateDeleteByCalendarIdf(long calendarIdf, long dirtySynced);


    /**
     * Update - Mark as not dirty
     *
     * @param hashes      - Hashes of entry to mark as not dirty
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET dirty_type=0, dirty_synced=0, first_saved_by_you=0 WHERE hash IN (:hashes)")
    void updateMarkAsNotDirtyByHashes(List<String> hashes);


    /**
     * Update - Mark as dirty if LastEditDate is higher than $lastEditDate
     *
     * @param lastEditDate - LastEditDate
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET dirty_type=3 WHERE last_edit_date >= :lastEditDate")
    void updateMarkAsDirtyByHigherLastEditDate(long lastEditDate);


    /**
     * Update - Mark as not dirty
     *
     * @param hash  - Hash of entry to mark as not dirty
     * @param requestTime - Time of the request
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET first_saved_by_you=0, dirty_type=0, dirty_synced = :requestTime WHERE hash = :hash")
    void updateMarkAsNotDirtyByHashAndRequestTime(String hash, long requestTime);


    /**
     * Update Initial calendar idf when syncing with the server
     *
     * @param oldCalendarIdf Old calendar Idf (initial idf)
     * @param newCalendarIdf New calendar Idf (initial idf)
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE time_entries SET calendar_idf =:newCalendarIdf WHERE calendar_idf =:oldCalendarIdf")
    void updateCalendarIdfInitial(long oldCalendarIdf, long newCalendarIdf);


    /**
     * Delete - Nukes this table
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("DELETE FROM time_entries")
    void nuke();
}
