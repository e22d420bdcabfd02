/*
 * Stand-in for the Play Billing client: see BillingClient. Answers SKU queries from the catalogue
 * resource billing-catalogue.json and every purchase as unpaid (USER_CANCELED, no purchase) unless a
 * test has called setPaidForTesting(true). ProxyBillingActivity gives the purchase's answer.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl extends BillingClient {
    static volatile boolean paidForTesting;

    public final String qualifiedVersionNumber = "stand-in";
    public final int childDirected = 0;
    public final int underAgeOfConsent = 0;
    public final boolean subscriptionsSupported = false;
    public final boolean subscriptionUpdateSupported = false;
    public final boolean iabV6Supported = true;
    public final boolean iabV9Supported = true;
    public final boolean enablePendingPurchases;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean ready;
    private volatile String pendingSku;

    /** Takes the purchase screen's answer (ProxyBillingActivity) for the SKU last asked to buy. */
    public final ResultReceiver onPurchaseFinishedReceiver = new ResultReceiver(uiThreadHandler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            List<Purchase> purchases = null;
            if (resultCode == BillingResponseCode.OK) {
                purchases = Collections.singletonList(new Purchase("{\"productId\":" + JSONObject.quote(pendingSku)
                        + ",\"purchaseState\":0,\"purchaseToken\":\"" + UUID.randomUUID() + "\"}"));
            }
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.responseCode = resultCode;
            purchasesUpdatedListener.onPurchasesUpdated(builder.build(), purchases);
        }
    };

    BillingClientImpl(boolean enablePendingPurchases, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Only tests call this: with true, the purchase screen answers paid. */
    public static void setPaidForTesting(boolean paid) {
        paidForTesting = paid;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // This stub is ready at once and reports OK on the main looper without binding anything,
        // unlike the library, which binds the Play Store's billing service and can report a
        // failure or a disconnection.
        ready = true;
        uiThreadHandler.post(() -> listener.onBillingSetupFinished(BillingResults.OK));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // This stub answers OK even when not connected, unlike the library, which gives
        // SERVICE_DISCONNECTED then. Products come from billing-catalogue.json, read again for
        // every SKU and kept only if their type matches.
        executor.execute(() -> {
            List<SkuDetails> skuDetailsList = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                JSONObject product = catalogueProduct(sku);
                if (product != null && product.optString("type").equals(params.getSkuType())) {
                    skuDetailsList.add(new SkuDetails(product.toString()));
                }
            }
            uiThreadHandler.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, skuDetailsList));
        });
    }

    public <T> Future<T> executeAsync(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        return executor.submit(callable);
    }

    public BillingResult broadcastFailureAndReturnBillingResponse(BillingResult result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    private static JSONObject catalogueProduct(String sku) {
        try (InputStream in = BillingClientImpl.class.getClassLoader().getResourceAsStream("billing-catalogue.json")) {
            JSONArray catalogue = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < catalogue.length(); i++) {
                if (catalogue.getJSONObject(i).getString("productId").equals(sku)) {
                    return catalogue.getJSONObject(i);
                }
            }
            return null;
        } catch (java.io.IOException | JSONException e) {
            throw new IllegalStateException("billing-catalogue.json", e);
        }
    }

    /** The service's answer to a buy-intent request: OK for a catalogue product, which becomes the pending one. */
    public static final class BuyIntentRequest implements Callable<Bundle> {
        private final BillingClientImpl client;
        private final String sku;

        public BuyIntentRequest(BillingClientImpl client, int apiVersion, String sku, String skuType, Bundle extraParams) {
            this(client, sku);
        }

        public BuyIntentRequest(BillingClientImpl client, BillingFlowParams params, String sku) {
            this(client, sku);
        }

        public BuyIntentRequest(BillingClientImpl client, String sku, String skuType) {
            this(client, sku);
        }

        private BuyIntentRequest(BillingClientImpl client, String sku) {
            this.client = client;
            this.sku = sku;
        }

        @Override
        public Bundle call() {
            Bundle bundle = new Bundle();
            boolean known = catalogueProduct(sku) != null;
            bundle.putInt("RESPONSE_CODE", known ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE);
            if (known) {
                client.pendingSku = sku;
            }
            return bundle;
        }
    }
}
