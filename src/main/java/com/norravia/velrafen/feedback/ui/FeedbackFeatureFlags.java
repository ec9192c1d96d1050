/*
 * isEnabled() always returns true, so feedback counts as on.
 */
package com.norravia.velrafen.feedback.ui;

public abstract class FeedbackFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
