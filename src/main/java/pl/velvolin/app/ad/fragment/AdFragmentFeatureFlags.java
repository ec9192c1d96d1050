/*
 * Feature check fixed on: isEnabled has no inputs and returns true.
 */
package pl.velvolin.app.ad.fragment;

public abstract class AdFragmentFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
