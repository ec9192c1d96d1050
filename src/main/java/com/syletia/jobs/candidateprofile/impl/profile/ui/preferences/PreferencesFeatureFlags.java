/*
 * Holds one flag check whose result is always true, with no condition.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences;

public abstract class PreferencesFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
