/*
 * Reports the feature as enabled: isEnabled returns true on every call.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed;

public abstract class LanvoMexEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
