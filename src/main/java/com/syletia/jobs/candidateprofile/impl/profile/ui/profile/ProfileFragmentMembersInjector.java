/*
 * Static setters that write ExperimentHelper and CandidateProfileTracker straight into a
 * ProfileFragment's fields. They do no null check, so null is stored as given.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile;

import core.util.ExperimentHelper;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class ProfileFragmentMembersInjector {

    public static void injectExperimentHelper(ProfileFragment instance, ExperimentHelper experimentHelper) {
        instance.experimentHelper = experimentHelper;
    }

    public static void injectTracker(ProfileFragment instance, CandidateProfileTracker tracker) {
        instance.tracker = tracker;
    }
}
