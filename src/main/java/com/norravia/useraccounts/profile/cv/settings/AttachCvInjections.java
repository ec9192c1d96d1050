package com.norravia.useraccounts.profile.cv.settings;

import com.norravia.common.util.Tracker2;

import candidateprofile.CandidateProfileHelper;

public abstract class AttachCvInjections {
    /**
     * Despite the name, this sets only the candidate profile helper field.
     */
    public static void injectViewModelFactory(AttachCvActivity attachCvActivity, CandidateProfileHelper candidateProfileHelper) {
        attachCvActivity.candidateProfileHelper = candidateProfileHelper;
    }

    /**
     * Despite the name, this sets the tracker field.
     */
    public static void injectPreferences(AttachCvActivity attachCvActivity, Tracker2 tracker) {
        attachCvActivity.tracker = tracker;
    }
}
