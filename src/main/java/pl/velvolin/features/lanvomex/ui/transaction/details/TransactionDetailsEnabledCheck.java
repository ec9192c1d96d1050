/*
 * Reports the feature as enabled: isEnabled returns true on every call.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details;

public abstract class TransactionDetailsEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
