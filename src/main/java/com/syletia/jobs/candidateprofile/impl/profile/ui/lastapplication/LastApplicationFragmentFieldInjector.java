/*
 * Writes a tracker straight into the fragment's field through one static setter.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class LastApplicationFragmentFieldInjector {
    public static void injectTracker(LastApplicationFragment injectInstance, CandidateProfileTracker tracker) {
        // There is no null check, so a null tracker is stored as given.
        injectInstance.tracker = tracker;
    }
}
