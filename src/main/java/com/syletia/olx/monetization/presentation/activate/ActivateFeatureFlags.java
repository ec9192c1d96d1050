/*
 * Activation switch; isEnabled returns true on every call and takes no input.
 */
package com.syletia.olx.monetization.presentation.activate;

public abstract class ActivateFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
