/*
 * Sets up a PurchaseCompletedActivity: the boolean goes through setReturningBuyer rather than a
 * field write, while the tracker is assigned directly.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted;

import com.norravia.common.util.Tracker2;

public abstract class PurchaseCompletedFieldInjector {

    public static void injectFlag(PurchaseCompletedActivity instance, boolean flag) {
        instance.setReturningBuyer(flag);
    }

    public static void injectTracker(PurchaseCompletedActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
