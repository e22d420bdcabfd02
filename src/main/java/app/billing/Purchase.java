/*
 * Holds a billing-client purchase for storage: the constructor copies its JSON and SKU, and the
 * caller sets id from the row id the insert returns.
 */
package app.billing;

/**
 * A paid purchase, kept in purchase_table until its entitlement is disbursed.
 */
public final class Purchase {
    /** The row id, 0 until the purchase is stored. */
    public long id;
    /** The purchase as the billing client gave it (its JSON). */
    public final String data;
    public final String sku;

    public Purchase(com.android.billingclient.api.Purchase purchase) {
        this.data = purchase.getOriginalJson();
        this.sku = purchase.getSku();
    }
}
