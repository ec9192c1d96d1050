/*
 * Injection contract that BaseThreeDSSecureActivity casts its component to before passing itself.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure;

public interface ThreeDSSecureInjector {

    void injectThreeDSSecure(ThreeDSSecureActivity activity);
}
