/*
 * Assigns the tracker field of a CandidateProfilePreviewActivity with no null check; a repeat call
 * overwrites the earlier value.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class CandidateProfilePreviewMembersInjector {
    
    public static void injectTracker(com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CandidateProfilePreviewActivity instance,
            CandidateProfileTracker tracker) {
        instance.tracker = tracker;
    }
}
