/*
 * Reports this flag as on: isEnabled always returns true and reads no state.
 */
package com.syletia.posting.viewmodels;

public abstract class ViewModelFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
