/*
 * Stores whether the all-levels entitlement is held as a single table row. id defaults to 1, so
 * each new account replaces that same row under the DAO's REPLACE insert.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The one-row entitlement that every level is unlocked.
 */
@Entity(tableName = "all_levels_unlocked_account")
public class AllLevelsUnlockedAccount {
    private final boolean entitled;
    @PrimaryKey
    private int id = 1;

    public AllLevelsUnlockedAccount(boolean entitled) {
        this.entitled = entitled;
    }

    public boolean isEntitled() { return entitled; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }
}
