/*
 * Contract that BasePurchaseCompletedActivity expects its component to implement for field
 * injection.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted;

public interface PurchaseCompletedInjector {

    void injectPurchaseCompleted(PurchaseCompletedActivity activity);
}
