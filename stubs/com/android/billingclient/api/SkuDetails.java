/* Stand-in for the Play Billing client: see BillingClient. One product's details, as JSON. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String originalJson;
    public final JSONObject parsedJson;

    /**
     * Bad JSON gives IllegalArgumentException here; the library's constructor throws
     * JSONException.
     */
    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
        try {
            this.parsedJson = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }
}
