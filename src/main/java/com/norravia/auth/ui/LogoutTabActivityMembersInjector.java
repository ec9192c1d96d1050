/*
 * Static setters that assign one dependency each into public fields of a LogoutTabActivity,
 * storing the passed value unchanged with no null check.
 */
package com.norravia.auth.ui;

import com.norravia.auth.usecase.LogoutUrlBuilder;
import com.norravia.common.util.BugTracker;

import core.util.ExperimentHelper;

public abstract class LogoutTabActivityMembersInjector {
  public static void injectBugTracker(LogoutTabActivity instance, BugTracker bugTracker) {
    instance.bugTracker = bugTracker;
  }

  public static void injectExperimentHelper(LogoutTabActivity instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectLogoutUrlUseCase(LogoutTabActivity instance, LogoutUrlBuilder logoutUrlUseCase) {
    instance.logoutUrlUseCase = logoutUrlUseCase;
  }
}
