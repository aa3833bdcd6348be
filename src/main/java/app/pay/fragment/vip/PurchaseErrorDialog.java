/*
 * setError passes its message, error code and cause unchanged to the inherited showError, which
 * builds the failure view.
 */
package app.pay.fragment.vip;

/**
 * The purchase-failure dialog of the price list: the pay result dialog, given the failure through
 * setError.
 */
public final class PurchaseErrorDialog extends PayResultFragment {

    public final void setError(String content, int errorCode, int errorCause) {
        showError(content, errorCode, errorCause);
    }
}
