/*
 * Feature switch whose isEnabled check returns true on every call.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard;

public abstract class DashboardConfig {
    public static boolean isEnabled() {
        return true;
    }
}
