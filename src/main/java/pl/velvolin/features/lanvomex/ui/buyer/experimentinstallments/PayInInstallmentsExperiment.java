/*
 * Switch for the pay-in-installments experiment; isEnabled returns true unconditionally.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments;

public abstract class PayInInstallmentsExperiment {

    public static boolean isEnabled() {
        return true;
    }
}
