/* Stand-in for the Play Billing client: see BillingClient. The results launching a flow can give. */
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class BillingResults {
    public static final BillingResult OK = of(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED =
            of(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = of(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult NULL_SKU = of(BillingResponseCode.DEVELOPER_ERROR, "SKU can't be null.");
    public static final BillingResult NULL_SKU_TYPE = of(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be null.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED =
            of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED =
            of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscription update.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED =
            of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");

    private static BillingResult of(int responseCode, String debugMessage) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = debugMessage;
        return builder.build();
    }
}
