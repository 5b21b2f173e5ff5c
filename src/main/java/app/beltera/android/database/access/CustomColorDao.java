/*
 * Declares the Room data access interface for custom_colors with soft deletion. selectAll and
 * selectCountByColor only see rows whose deleted is 0. updateDeleteById flags a row instead of
 * removing it, while nuke physically removes every row, flagged or not.
 */
package app.beltera.android.database.access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.beltera.android.database.model.CustomColor;

import java.util.List;

@Dao
public interface CustomColorDao
{
    @Transaction
    @Query("SELECT * FROM custom_colors WHERE deleted = 0")
    List<CustomColor> selectAll();

    /**
     * A result of 0 means no live row has this color value, so callers can use it as a duplicate
     * check.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM custom_colors WHERE `color` = :color AND deleted = 0")
    long selectCountByColor(final int color);

    /**
     * Stamps last_edit_date with the caller's value alongside the flag; an unknown id changes
     * nothing.
     */
    @Transaction
    @Query("UPDATE custom_colors SET deleted = 1,last_edit_date = :lastEditDate WHERE `id` = :id")
    void updateDeleteById(final long id, final long lastEditDate);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(final CustomColor customColor);

    /**
     * Empties the table
     */
    @Transaction
    @Query("DELETE FROM custom_colors")
    void nuke();
}
