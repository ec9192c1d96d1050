package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted;

import com.norravia.common.util.AnalyticsTracker;

/**
 * Static setters with one field each. Values are stored unchecked.
 */
public abstract class PurchaseCompletedFieldInjector {

    /**
     * The boolean is assigned as given, so false overwrites any earlier value.
     */
    public static void injectFlag(PurchaseCompletedActivity instance, boolean flag) {
        instance.flag = flag;
    }

    public static void injectConfig(PurchaseCompletedActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
