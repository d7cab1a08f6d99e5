/*
 * Holds one store product as a table row keyed by sku. Besides the sku it keeps the type, the
 * price, title and description as display strings, and the store's original JSON. Every field
 * except canPurchase is fixed at construction. canPurchase alone can change, through the setter or
 * through the DAO's update by sku.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A product as the store describes it, with whether the player can still buy it.
 */
@Entity
public class AugmentedSkuDetails {
    private boolean canPurchase;
    @PrimaryKey
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;
    private final String originalJson;

    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price, String title,
                               String description, String originalJson) {
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
    }

    public boolean isCanPurchase() { return canPurchase; }

    public void setCanPurchase(boolean canPurchase) { this.canPurchase = canPurchase; }

    public String getSku() { return sku; }

    public String getType() { return type; }

    public String getPrice() { return price; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getOriginalJson() { return originalJson; }

    @Override
    public String toString() {
        // Leaves out the title, the description and the JSON, so a logged item stays short.
        return "AugmentedSkuDetails(canPurchase=" + canPurchase + ", sku=" + sku + ", type=" + type + ", price=" + price + ")";
    }
}
