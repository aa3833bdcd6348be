package app.pay.fragment.vip;

/**
 * The purchase-success dialog of the price list: the pay success dialog under the name the price
 * list uses.
 */
public final class PurchaseSuccessDialog extends PaySuccessfulFragment {
}
