package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Transaction;
import androidx.room.Update;

import app.beltera.android.database.joins.TemplateAndCalendar;
import app.beltera.android.database.model.Template;

import java.util.List;

/**
 * Templates are soft-deleted: rows stay with deleted = 1, and only queries that test deleted = 0
 * hide them. Both selectAll variants and all the update queries still see deleted rows. [order] is
 * bracketed because ORDER is an SQL keyword, and ties fall back to title. The single-row reads
 * return null when nothing matches.
 */
@Dao
public interface TemplateDao {
    /**
     * Create
     *
     * @param template - The template to insert
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(Template template);


    /**
     * Read
     *
     * @return - List of all templates
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates ORDER BY [order] ASC, title ASC")
    List<Template> selectAll();

    /**
     * Read
     *
     * @return - List of all templates of the calendar
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates WHERE calendar_idf = :calendarIdf ORDER BY [order] ASC, title ASC")
    List<Template> selectAll(long calendarIdf);


    /**
     * Read
     *
     * @return - List of all templates ordered by custom sorting
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates WHERE calendar_idf = :calendarIdf AND deleted = 0 ORDER BY [order] ASC, title ASC")
    List<Template> selectAllOrderBySorting(long calendarIdf);

    /**
     * Read
     *
     * @return - List of all dirty templates with their calendars
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates WHERE dirty_type > 0 AND deleted = 0 ORDER BY row_id ASC")
    List<TemplateAndCalendar> selectByDirtyIgnoreDeleted();


    /**
     * Read
     *
     * @return Template by Id
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates WHERE id = :id AND calendar_idf = :calendarIdf ORDER BY row_id ASC LIMIT 1")
    Template selectById(long id, long calendarIdf);


    /**
     * Read
     *
     * @return - Single Template by Hash
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM templates WHERE hash=:hash AND deleted = 0 ORDER BY row_id ASC LIMIT 1")
    Template selectByHashIgnoreDeleted(String hash);

    /**
     * Read
     *
     * @param color - Color int
     * @return Number of templates with the specified color
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM templates WHERE color=:color AND deleted = 0 ORDER BY row_id ASC")
    long countByColor(int color);


    /**
     * Read
     * <p>
     * Counts all templates from all time and calendars (does not count deleted templates)
     *
     * @return count - Number of templates
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM templates WHERE deleted = 0 ORDER BY row_id ASC LIMIT 1")
    int countAll();

    /**
     * Read
     * <p>
     * Counts all templates from all time and calendars that you created (does not count deleted templates)
     *
     * @return count - Number of templates
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT COUNT(*) FROM templates WHERE first_saved_by_you = 1 AND deleted = 0 ORDER BY row_id ASC LIMIT 1")
    int countAllOwn();


    /**
     * Update
     *
     * @param template - The template to update
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Update
    void update(Template template);

    /**
     * Update
     *
     * @param templates - List of templates to update
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Update
    void update(List<Template> templates);


    /**
     * Update - Mark as deleted
     *
     * @param dirtySynced  - Date when all data was syncedAll
     * @param calendarIdf - Calendar (internal database id)
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE templates SET deleted = 1, dirty_type = 4, dirty_synced = :dirtySynced WHERE calendar_idf =:calendarIdf")
    void updateDeleteByCalendarIdf(long calendarIdf, long dirtySynced);


    /**
     * Update - Mark as not dirty
     *
     * @param hashes - Hashes of template to mark as not dirty
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE templates SET dirty_type=0, first_saved_by_you=0 WHERE hash IN (:hashes)")
    void updateMarkAsNotDirtyByHashes(List<String> hashes);


    /**
     * Update - Mark as dirty if LastEditDate is higher than $lastEditDate
     *
     * @param lastEditDate - LastEditDate
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE templates SET dirty_type=3 WHERE last_edit_date >= :lastEditDate")
    void updateMarkAsDirtyByHigherLastEditDate(long lastEditDate);


    /**
     * Update Initial calendar id when syncing with the server
     *
     * @param oldCalendarIdf Old calendar Idf (initial idf)
     * @param newCalendarIdf New calendar Idf (initial idf)
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("UPDATE templates SET calendar_idf =:newCalendarIdf WHERE calendar_idf =:oldCalendarIdf")
    void updateCalendarIdfInitial(long oldCalendarIdf, long newCalendarIdf);


    /**
     * Delete - Nukes this table
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("DELETE FROM templates")
    void nuke();
}
