/*
 * Static setters that assign the injected CandidateProfileHelper and Tracker2 straight to an
 * AttachCvActivity's fields, which must be accessible from this package.
 */
package com.norravia.useraccounts.profile.cv.settings;

import com.norravia.common.util.Tracker2;

import candidateprofile.CandidateProfileHelper;

public abstract class AttachCvInjections {
    public static void injectCandidateProfileHelper(AttachCvActivity attachCvActivity, CandidateProfileHelper candidateProfileHelper) {
        attachCvActivity.candidateProfileHelper = candidateProfileHelper;
    }

    public static void injectTracker(AttachCvActivity attachCvActivity, Tracker2 tracker) {
        attachCvActivity.tracker = tracker;
    }
}
