/*
 * Two static setters write a tracker and an ExperimentHelper into the dashboard fragment's fields;
 * each writes a different field, so their call order does not matter.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

import core.util.ExperimentHelper;

public abstract class DashboardComposeFragmentInjector {
    public static void injectTracker(DashboardComposeFragment dashboardComposeFragment, CandidateProfileTracker candidateProfileTracker) {
        dashboardComposeFragment.tracker = candidateProfileTracker;
    }

    /**
     * The ExperimentHelper is stored in the field named eventHandler, so code reading eventHandler
     * gets this helper.
     */
    public static void injectEventHandler(DashboardComposeFragment dashboardComposeFragment, ExperimentHelper experimentHelper) {
        dashboardComposeFragment.eventHandler = experimentHelper;
    }
}
