package com.syletia.jobs.candidateprofile.impl.profile.ui.popup;

/**
 * The object returned by generatedComponent() is cast to this type; any other type throws ClassCastException.
 */
public interface CPRecommendationDialogFragmentInjector {
  void inject(CPRecommendationDialogFragment cPRecommendationDialogFragment);
}
