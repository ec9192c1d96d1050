/*
 * Feature switch; isEnabled returns true unconditionally and holds no state.
 */
package pl.velvolin.features.lanvomex.ui.config;

public abstract class LanvoMexFeature {

    public static boolean isEnabled() {
        return true;
    }

}
