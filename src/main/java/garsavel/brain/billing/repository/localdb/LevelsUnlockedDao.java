/*
 * Saves the entitlement row, replacing any row with the same id. Reads back the first row, or null
 * when the table is empty.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LevelsUnlockedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AllLevelsUnlockedAccount account);

    @Query("SELECT * FROM all_levels_unlocked_account LIMIT 1")
    AllLevelsUnlockedAccount getLevelsUnlockedAccount();
}
