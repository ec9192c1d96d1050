/*
 * Reports the bundles experiment as enabled; the result is always true.
 */
package com.syletia.olx.monetization.presentation.promote;

public abstract class PromoteFeatureFlags {
    public static boolean getBundlesExperimentEnabled() {
        return true;
    }
}
