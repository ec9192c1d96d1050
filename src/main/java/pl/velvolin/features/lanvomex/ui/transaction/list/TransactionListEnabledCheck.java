/*
 * Reports the feature as enabled: isEnabled returns true on every call.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list;

public abstract class TransactionListEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
