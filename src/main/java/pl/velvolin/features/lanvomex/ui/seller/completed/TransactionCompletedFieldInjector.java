/*
 * Static setter that stores the supplied Tracker2 in the activity's tracker field.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed;

import com.norravia.common.util.Tracker2;

public abstract class TransactionCompletedFieldInjector {
    public static void setCommonHelper(TransactionCompletedActivity injectedInstance, Tracker2 value) {
        injectedInstance.tracker = value;
    }
}
