package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences;

public interface PreferencesFragmentInjector {
  /**
   * The object returned by generatedComponent() is cast to this type; any other type throws ClassCastException.
   */
  void inject(PreferencesFragment preferencesFragment);
}
