/*
 * Reports a feature flag that is always on, since isEnabled returns true unconditionally.
 */
package com.syletia.jobs.belnevex.offers.ui;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
