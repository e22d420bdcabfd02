package app.billing.entitlement.local.dao;

import app.billing.Purchase;

/**
 * The purchase_table: paid purchases whose entitlement is not yet disbursed.
 */
public interface PurchaseDao {
    /** Stores the purchase and returns its row id. */
    long insert(Purchase purchase);

    /** Removes the purchase's row. */
    void delete(Purchase purchase);
}
