/*
 * Static setters that each write one dependency straight into a public field of a LoginActivity;
 * there are no null checks, so whatever value is passed, null included, is stored as given.
 */
package com.norravia.auth.ui;

import com.norravia.auth.usecase.AuthorizeUrlBuilder;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;

import core.util.ExperimentHelper;

public abstract class LoginActivityMembersInjector {
  public static void injectBugTracker(LoginActivity instance, BugTracker bugTracker) {
    instance.bugTracker = bugTracker;
  }

  public static void injectTracker(LoginActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectExperimentHelper(LoginActivity instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectLoginUrlUseCase(LoginActivity instance, AuthorizeUrlBuilder loginUrlUseCase) {
    instance.loginUrlUseCase = loginUrlUseCase;
  }
}
