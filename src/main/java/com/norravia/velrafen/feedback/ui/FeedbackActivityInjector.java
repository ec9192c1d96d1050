package com.norravia.velrafen.feedback.ui;

/**
 * Implemented by the object generatedComponent() returns; BaseFeedbackActivity casts to this type to inject itself.
 */
public interface FeedbackActivityInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
