/*
 * Declares the Room data access interface for correct_overtime rows: list all by ascending date,
 * find by exact date string, insert, delete one entity, or empty the table.
 */
package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.beltera.android.database.model.CorrectOvertime;

import java.util.List;

@Dao
public interface CorrectOvertimeDao {
    @Transaction
    @Query("SELECT * FROM correct_overtime ORDER BY date ASC")
    List<CorrectOvertime> selectAll();

    /**
     * An exact string match, so the caller must pass the date in the same text form as the stored
     * one.
     */
    @Transaction
    @Query("SELECT * FROM correct_overtime WHERE `date` = :date")
    List<CorrectOvertime> selectByDate(final String date);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(final CorrectOvertime correctOvertime);

    @Delete
    void delete(final CorrectOvertime correctOvertime);

    /**
     * Empties the table
     */
    @Transaction
    @Query("DELETE FROM correct_overtime")
    void nuke();
}
