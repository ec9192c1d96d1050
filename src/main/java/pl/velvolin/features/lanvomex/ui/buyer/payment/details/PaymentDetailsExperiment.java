/*
 * Payment-details experiment check; isEnabled has no condition and always returns true.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details;

public abstract class PaymentDetailsExperiment {

    public static boolean isEnabled() {
        return true;
    }
}
