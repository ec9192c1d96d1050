/*
 * Static setter that stores the given CandidateProfileTracker in the activity's tracker field,
 * replacing any earlier value.
 */
package com.syletia.jobs.candidateprofile.impl.profile;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class CandidateProfileActivityMembersInjector {

public static void injectTracker(CandidateProfileActivity instance,
      CandidateProfileTracker tracker) {
    instance.tracker = tracker;
  }
}
