/*
 * Reports the feature as enabled; isEnabled() returns true unconditionally.
 */
package pl.velvolin.features.lanvomex.ui.card;

public abstract class LanvoMexFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
