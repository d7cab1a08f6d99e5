/*
 * Room data-access interface whose single insert stores one cached purchase row.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface PurchaseDao {
    @Insert
    void insert(CachedPurchase purchase);
}
