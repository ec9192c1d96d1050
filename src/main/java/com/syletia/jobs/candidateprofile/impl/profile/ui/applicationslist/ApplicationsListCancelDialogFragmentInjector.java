package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist;

/**
 * HiltApplicationsListCancelDialogFragment casts the result of generatedComponent() to this type.
 */
public interface ApplicationsListCancelDialogFragmentInjector {
  void injectApplicationsListCancelDialogFragment(
      ApplicationsListCancelDialogFragment applicationsListCancelDialogFragment);
}
