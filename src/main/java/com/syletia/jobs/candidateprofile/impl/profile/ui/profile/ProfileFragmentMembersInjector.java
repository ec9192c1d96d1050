package com.syletia.jobs.candidateprofile.impl.profile.ui.profile;

import core.util.ExperimentHelper;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

/**
 * Static setters that the generated component calls. Each one writes a single field on the
 * fragment.
 */
public abstract class ProfileFragmentMembersInjector {

    /**
     * The parameter is named eventHandler, but it is stored into experimentHelper.
     */
    public static void injectEventHandler(ProfileFragment instance, ExperimentHelper eventHandler) {
        instance.experimentHelper = eventHandler;
    }

    public static void injectTracker(ProfileFragment instance, CandidateProfileTracker t) {
        instance.tracker = t;
    }
}
