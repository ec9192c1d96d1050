/*
 * Implemented by the component; BasePaymentDetailsActivity calls it once to populate an activity.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details;

public interface PaymentDetailsInjector {

    void injectPaymentDetails(PaymentDetailsActivity activity);
}
