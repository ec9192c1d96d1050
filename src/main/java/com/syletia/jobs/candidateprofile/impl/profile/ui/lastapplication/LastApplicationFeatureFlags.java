/*
 * Holds one flag check whose result is always true, with no condition.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication;

public abstract class LastApplicationFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
