/*
 * Feature switch whose isEnabled always returns true, with no inputs.
 */
package pl.velvolin.activities.viewmodel;

public abstract class ViewModelFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
