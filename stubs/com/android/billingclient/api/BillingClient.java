/*
 * Stand-in for the Play Billing client (com.android.billingclient:billing), which no registry here
 * serves: only the members this app calls. BillingClientImpl answers from a small catalogue.
 */
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        // This stub drops the context, unlike the Play Billing library, whose Builder keeps it for
        // binding the billing service and whose build() throws when no listener was set.
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public static final class Builder {
        private boolean enablePendingPurchases;
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            enablePendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClientImpl(enablePendingPurchases, listener);
        }
    }
}
