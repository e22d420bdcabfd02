package app.billing.entitlement.local.dao;

import com.android.billingclient.api.SkuDetails;

/**
 * The AugmentedSkuDetails table: the products' details and whether each can still be bought.
 */
public interface AugmentedSkuDetailsDao {
    /** Stores a product's details. A new product can be bought; a stored one keeps canPurchase. */
    void insertOrUpdate(SkuDetails skuDetails);

    /** Sets whether the product can still be bought. */
    void update(String sku, boolean canPurchase);
}
