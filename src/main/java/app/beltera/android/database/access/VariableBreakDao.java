package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.beltera.android.database.model.VariableBreak;

import java.util.List;

/**
 * selectByMinutes needs an exact minutes match and returns null when there is none. The reads do
 * not filter on the deleted column, and delete removes the row by id outright.
 */
@Dao
public interface VariableBreakDao {
    /**
     * Create
     * @param variableBreak - The variable break to insert
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(VariableBreak variableBreak);



    /**
     * Read
     *
     * @return - List of variable breaks
     */
    @Transaction
    @Query("SELECT * FROM variable_breaks ORDER BY minutes ASC")
    List<VariableBreak> selectAll();


    /**
     * Read
     *
     * @param minutes - Minutes
     * @return - The variable break for the given minutes, or null
     */
    @Transaction
    @Query("SELECT * FROM variable_breaks WHERE minutes = :minutes ORDER BY minutes ASC LIMIT 1")
    VariableBreak selectByMinutes(int minutes);


    /**
     * Delete
     *
     * @param variableBreak - The break that should be deleted
     */
    @Delete
    void delete(VariableBreak variableBreak);


    /**
     * Delete - Nukes this table
     */
    @Query("DELETE FROM variable_breaks")
    void nuke();
}
