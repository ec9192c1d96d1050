/*
 * BaseLookUpSecureActivity casts its component to this type and calls it once.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure;

public interface LookUpSecureInjector {

    void injectLookUpSecure(LookUpSecureActivity activity);
}
