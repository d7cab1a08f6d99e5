/*
 * Reads all product rows as LiveData that updates when the table changes. Also inserts a row,
 * replacing any row with the same sku, and sets canPurchase for one sku.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AugmentedSkuDao {
    @Query("SELECT * FROM AugmentedSkuDetails")
    LiveData<List<AugmentedSkuDetails>> getSkuDetails();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AugmentedSkuDetails details);

    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    void update(String sku, boolean canPurchase);
}
