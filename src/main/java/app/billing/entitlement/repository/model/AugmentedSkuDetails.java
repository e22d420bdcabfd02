/*
 * An immutable value that AugmentedSkuDetailsDaoImpl.query builds from one row, in the column
 * order canPurchase, sku, type, price, title, description, originalJson. The constructor takes its
 * arguments in that same order, so swapping two String parameters still compiles but mislabels the
 * fields.
 */
package app.billing.entitlement.repository.model;

/**
 * A row of AugmentedSkuDetails: a product's details and whether it can still be bought.
 */
public final class AugmentedSkuDetails {
    public final boolean canPurchase;
    public final String sku;
    public final String type;
    public final String price;
    public final String title;
    public final String description;
    /** The details as the billing client gave them (column originalJson). */
    public final String skuDetailsJson;

    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price, String title,
            String description, String skuDetailsJson) {
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.skuDetailsJson = skuDetailsJson;
    }
}
