/*
 * Writes the given tracker into a LookUpSecureActivity's tracker field, unchecked.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure;

import com.norravia.common.util.Tracker2;

public abstract class LookUpSecureFieldInjector {

    public static void injectTracker(LookUpSecureActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
