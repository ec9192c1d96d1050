package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist;

/**
 * HiltApplicationsListFragment casts the result of generatedComponent() to this type to inject.
 */
public interface ApplicationsListFragmentInjector {
  void injectApplicationsListFragment(ApplicationsListFragment applicationsListFragment);
}
