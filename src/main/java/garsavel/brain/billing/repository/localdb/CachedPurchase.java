package garsavel.brain.billing.repository.localdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A purchase the store reported, kept as its JSON.
 */
@Entity(tableName = "purchase_table")
public class CachedPurchase {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private final String data;

    public CachedPurchase(String data) {
        this.data = data;
    }

    public int getId() { return id; }

    public String getData() { return data; }
}
