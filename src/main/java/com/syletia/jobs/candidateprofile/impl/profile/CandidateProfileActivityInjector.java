package com.syletia.jobs.candidateprofile.impl.profile;

/**
 * HiltCandidateProfileActivity casts the result of generatedComponent() to this type to inject.
 */
public interface CandidateProfileActivityInjector {
  void injectCandidateProfileActivity(CandidateProfileActivity candidateProfileActivity);
}
