/*
 * Implemented by the object generatedComponent() returns; BaseFeedbackTextFragment casts to it.
 */
package com.norravia.velrafen.feedback.ui.fragments;

public interface FeedbackTextFragmentInjector {
  void injectFeedbackTextFragment(FeedbackTextFragment feedbackTextFragment);
}
