/* Stand-in for the Play Billing client: see BillingClient. What a purchase flow is launched for. */
package com.android.billingclient.api;

public final class BillingFlowParams {
    public SkuDetails skuDetails;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String accountId;
    public boolean vrPurchaseFlow;
    public int replaceSkusProrationMode;
    public String developerId;
}
