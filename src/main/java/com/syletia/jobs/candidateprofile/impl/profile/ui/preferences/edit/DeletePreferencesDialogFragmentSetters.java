/*
 * Assigns a CandidateProfileTracker straight to a DeletePreferencesDialogFragment's tracker field,
 * storing null as given.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class DeletePreferencesDialogFragmentSetters {
   public static void setTracker(DeletePreferencesDialogFragment fragment, CandidateProfileTracker tracker) {
      fragment.tracker = tracker;
   }
}
