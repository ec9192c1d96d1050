/*
 * Static setters that each assign one dependency to one field of an ApplyValidationDialogFragment.
 * They do no null check, so a null argument is stored as given, and a second call replaces the
 * earlier value without complaint.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;
import jobdetails.JobAdDetailsHelper;

public abstract class ApplyValidationDialogMembersInjector {
    
    /**
     * Both setters write fields directly, so those fields must stay accessible from this package.
     */
    public static void injectJobsAdDetailsHelper(com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment instance,
            JobAdDetailsHelper jobsAdDetailsHelper) {
        instance.jobsAdDetailsHelper = jobsAdDetailsHelper;
    }
    
    public static void injectTracker(com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment instance,
            CandidateProfileTracker tracker) {
        instance.tracker = tracker;
    }
}
