/*
 * Static setters placing a tracker and a user agent provider into a ThreeDSSecureActivity's
 * fields; each assigns directly, so any value, including null, is stored as given.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure;

import com.norravia.common.network.UserAgentProvider;
import com.norravia.common.util.Tracker2;

public abstract class ThreeDSSecureFieldInjector {

    public static void injectTracker(ThreeDSSecureActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }

    public static void injectUserAgentProvider(ThreeDSSecureActivity instance, UserAgentProvider userAgentProvider) {
        instance.userAgentProvider = userAgentProvider;
    }
}
