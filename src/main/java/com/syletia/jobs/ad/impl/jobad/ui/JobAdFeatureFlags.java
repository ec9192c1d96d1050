/*
 * Holds one static check, isEnabled, which always returns true.
 */
package com.syletia.jobs.ad.impl.jobad.ui;

public abstract class JobAdFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
