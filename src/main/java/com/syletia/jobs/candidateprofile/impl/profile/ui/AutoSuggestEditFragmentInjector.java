/*
 * Injector interface that HiltAutoSuggestEditFragment casts its component to before injecting.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui;

public interface AutoSuggestEditFragmentInjector {
  void injectAutoSuggestEditFragment(AutoSuggestEditFragment autoSuggestEditFragment);
}
