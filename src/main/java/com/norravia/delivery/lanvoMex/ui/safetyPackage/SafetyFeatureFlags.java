/*
 * isEnabled always returns true, so every caller takes its enabled path.
 */
package com.norravia.delivery.lanvoMex.ui.safetyPackage;

public abstract class SafetyFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
