/*
 * JavaScript-exposed bridge whose getCurrentTicket always returns null to page scripts.
 */
package app.web;

import android.webkit.JavascriptInterface;

public final class WebBridge {

    @JavascriptInterface
    public final String getCurrentTicket() {
        return null;
    }
}
