/*
 * Writes a tracker straight into the dialog fragment's field through one static setter.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.popup;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class CompletedProfileDialogFragmentFieldInjector {
  public static void injectTracker(CompletedProfileDialogFragment injectInstance,
      CandidateProfileTracker tracker) {
    // There is no null check, so a null tracker is stored as given.
    injectInstance.tracker = tracker;
  }
}
