/*
 * Stores the given tracker in the dialog fragment's tracker field, which must be reachable from
 * this package; a null tracker is stored as is.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class ApplicationsListAttachCPDialogInjector {
    public static void injectTracker(ApplicationsListAttachCPDialogFragment applicationsListAttachCPDialogFragment, CandidateProfileTracker candidateProfileTracker) {
        applicationsListAttachCPDialogFragment.tracker = candidateProfileTracker;
    }
}
