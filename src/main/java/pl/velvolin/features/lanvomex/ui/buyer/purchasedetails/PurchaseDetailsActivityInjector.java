package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

/**
 * Implemented by the component returned from generatedComponent(); inject() casts to this type.
 */
public interface PurchaseDetailsActivityInjector {

    void injectActivity(PurchaseDetailsActivity activity);
}
