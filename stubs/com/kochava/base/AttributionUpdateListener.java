package com.kochava.base;

import org.json.JSONException;

/**
 * Stand-in for the Kochava SDK's attribution callback (the SDK is not served here). It receives
 * the attribution result as JSON.
 */
public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution) throws JSONException;
}
