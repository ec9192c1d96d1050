/*
 * Two static setters write a PreferencesComposeFragment's experimentHelper and tracker fields
 * directly, storing whatever value is passed, null included.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

import core.util.ExperimentHelper;

public abstract class PreferencesComposeFragmentSetters {
   /**
    * Sets experimentHelper, not a tracker field.
    */
   public static void setAnalyticsEventTracker(PreferencesComposeFragment fragment, ExperimentHelper experimentHelper) {
      fragment.experimentHelper = experimentHelper;
   }

   public static void setTracker(PreferencesComposeFragment fragment, CandidateProfileTracker tracker) {
      fragment.tracker = tracker;
   }
}
