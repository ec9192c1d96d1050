/*
 * Component contract; BasePayInInstallmentsActivity casts its component to this type to inject
 * fields.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments;

public interface PayInInstallmentsInjector {

    void injectPayInInstallments(PayInInstallmentsActivity activity);
}
