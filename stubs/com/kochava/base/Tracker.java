package com.kochava.base;

import android.content.Context;

import org.json.JSONException;

/**
 * Stand-in for the Kochava attribution SDK's Tracker (the SDK is not served here). It keeps the
 * configuration it is given and answers every attribution request as the service does for an
 * install it has no attribution for: {"attribution":"false"}, delivered on a background thread.
 */
public final class Tracker {
    static final String NO_ATTRIBUTION = "{\"attribution\":\"false\"}";

    private static Configuration configuration;

    private Tracker() {
    }

    public static void configure(Configuration config) {
        configuration = config;
        final AttributionUpdateListener listener = config.attributionUpdateListener;
        if (listener != null) {
            new Thread(() -> {
                try {
                    listener.onAttributionUpdated(NO_ATTRIBUTION);
                } catch (JSONException ignored) {
                    // The answer above is valid JSON.
                }
            }, "Tracker-attribution").start();
        }
    }

    public static final class Configuration {
        final Context context;
        String appGuid;
        /**
         * The log level is kept but never read, because this stub logs nothing, whereas the real
         * SDK logs at this level.
         */
        int logLevel;
        AttributionUpdateListener attributionUpdateListener;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.attributionUpdateListener = listener;
            return this;
        }
    }
}
