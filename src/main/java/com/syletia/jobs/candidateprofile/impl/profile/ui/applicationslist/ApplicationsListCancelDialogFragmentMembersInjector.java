/*
 * Static setter storing the given CandidateProfileTracker in the cancel dialog fragment's tracker
 * field; a later call overwrites the earlier tracker.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class ApplicationsListCancelDialogFragmentMembersInjector {

public static void injectTracker(ApplicationsListCancelDialogFragment instance,
      CandidateProfileTracker tracker) {
    instance.tracker = tracker;
  }
}
