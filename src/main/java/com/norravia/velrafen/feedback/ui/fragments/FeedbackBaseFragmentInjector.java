package com.norravia.velrafen.feedback.ui.fragments;

/**
 * BaseFeedbackBaseFragment casts the result of generatedComponent() to this type to inject itself.
 */
public interface FeedbackBaseFragmentInjector {
  void injectFeedbackBaseFragment(FeedbackBaseFragment feedbackBaseFragment);
}
