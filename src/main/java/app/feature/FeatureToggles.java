/*
 * isEnabled takes no input and returns true for every caller.
 */
package app.feature;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
