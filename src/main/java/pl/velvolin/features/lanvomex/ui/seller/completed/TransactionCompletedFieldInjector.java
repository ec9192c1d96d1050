package pl.velvolin.features.lanvomex.ui.seller.completed;

import com.norravia.common.util.AnalyticsTracker;

public abstract class TransactionCompletedFieldInjector {
    /**
     * Writes the field directly, so tracker must be visible within this package.
     */
    public static void setCommonHelper(TransactionCompletedActivity injectedInstance, AnalyticsTracker value) {
        injectedInstance.tracker = value;
    }
}
