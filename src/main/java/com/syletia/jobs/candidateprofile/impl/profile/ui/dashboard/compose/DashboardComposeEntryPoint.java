/*
 * Declares a single inject method that takes the dashboard compose fragment.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose;

public interface DashboardComposeEntryPoint {
    void inject(DashboardComposeFragment dashboardComposeFragment);
}
