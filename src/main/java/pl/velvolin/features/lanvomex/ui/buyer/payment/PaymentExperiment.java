/*
 * Feature check whose isEnabled returns true unconditionally, on every call.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment;

public abstract class PaymentExperiment {

    public static boolean isEnabled() {
        return true;
    }
}
