/*
 * Holds one static switch, isEnabled, which always returns true.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.authstart;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
