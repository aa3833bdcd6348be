/*
 * Unlike Play Billing, where BillingClient is abstract and talks to the Play service, this
 * concrete class keeps everything in memory: a static list of staged purchases shared by all
 * instances, and a ready flag that each call checks.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's BillingClient (billing 3.x/4.0 API). Play is not on this machine, so
 * the client answers as for a user who has bought nothing: no purchases and no history, and every
 * purchase flow ends as a user's cancel does. SKU details come with plain prices for the app's
 * subscriptions. Only a test may make it report a purchase, through {@link #setTestPurchases}.
 * Listeners are called on the main thread, as the real library does.
 */
public class BillingClient {
    /** Plain list prices in micros of the subscriptions the app sells, in USD. */
    private static final Map<String, Long> SUBSCRIPTION_PRICES = new LinkedHashMap<>();
    private static volatile List<Purchase> testPurchases = Collections.emptyList();

    static {
        SUBSCRIPTION_PRICES.put("vpnmaster_vipserver_monthly", 4_990_000L);
        SUBSCRIPTION_PRICES.put("vpnmaster_vipserver_6monthly", 24_990_000L);
        SUBSCRIPTION_PRICES.put("vpnmaster_vipserver_yearly", 39_990_000L);
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * Test hook: the purchases this client reports from now on (queries and history, and the end
     * of a purchase flow for one of their SKUs). Pass an empty list to go back to no purchases.
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.<Purchase>emptyList() : new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The library binds to Play and may report a setup error; this stub is ready at once and
     * always reports OK.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Once connected, any feature string is reported as supported; the library answers for each
     * feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * skuType is ignored here, so every staged purchase comes back for in-app and subscription
     * queries alike; the library returns only the asked type. The history query below ignores it
     * the same way.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(testPurchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null));
            return;
        }
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase purchase : testPurchases) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        } catch (JSONException e) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.ERROR, e.getMessage()), null));
            return;
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                Long micros = SUBSCRIPTION_PRICES.get(sku);
                if (micros != null && SkuType.SUBS.equals(params.getSkuType())) {
                    details.add(new SkuDetails(skuJson(sku, micros)));
                }
            }
        } catch (JSONException e) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), null));
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * Starts a purchase flow. It ends as a user's cancel does, unless a test staged a purchase of
     * the product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No Play purchase screen opens, unlike the library; the outcome is posted straight to the
        // listener.
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        String sku = params.getSkuDetails() != null ? params.getSkuDetails().getSku() : null;
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            if (purchase.getSku().equals(sku)) {
                bought.add(purchase);
            }
        }
        if (bought.isEmpty()) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        }
        return result(BillingResponseCode.OK, "");
    }

    private static String skuJson(String sku, long micros) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("productId", sku);
        json.put("type", SkuType.SUBS);
        json.put("price", String.format(Locale.US, "$%.2f", micros / 1_000_000.0));
        json.put("price_amount_micros", micros);
        json.put("price_currency_code", "USD");
        json.put("title", sku);
        return json.toString();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The call records nothing, and build() does not require it. In these library versions,
         * the real build() throws if pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
