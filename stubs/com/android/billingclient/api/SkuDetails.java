package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails: a product's listing, read from its JSON form as the real
 * class does.
 */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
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

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return parsedJson.optString("price_currency_code");
    }

    /** Empty when the product has no introductory offer. */
    public String getIntroductoryPrice() {
        return parsedJson.optString("introductoryPrice");
    }

    public long getIntroductoryPriceAmountMicros() {
        return parsedJson.optLong("introductoryPriceAmountMicros");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SkuDetails && originalJson.equals(((SkuDetails) other).originalJson);
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
