/*
 * Static setter that writes the CandidateProfileTracker straight into
 * DeleteProfileDialogFragment's tracker field, with no null check.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class DeleteProfileDialogFragmentMembersInjector {

    public static void injectTracker(DeleteProfileDialogFragment instance, CandidateProfileTracker tracker) {
        instance.tracker = tracker;
    }
}
