/*
 * Reports the feature as enabled; isFeatureEnabled returns true unconditionally.
 */
package com.syletia.jobs.applyform.impl.applyform.ui;

public abstract class ApplyFormFeatureFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }
}
