/*
 * Static setter that puts the CandidateProfileTracker directly into the dialog's tracker field,
 * without a null check.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class ApplyFormSentMatchedAdsDialogFragmentMembersInjector {

    public static void injectTracker(ApplyFormSentMatchedAdsDialogFragment instance, CandidateProfileTracker tracker) {
        instance.tracker = tracker;
    }
}
