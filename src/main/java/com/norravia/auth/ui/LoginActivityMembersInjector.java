package com.norravia.auth.ui;

import com.norravia.auth.usecase.AuthorizeUrlBuilder;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;

import core.util.ExperimentHelper;

/**
 * Static setters that write each dependency straight into a LoginActivity field. There are no null
 * checks.
 */
public abstract class LoginActivityMembersInjector {
  /**
   * The argument named commonUtil is stored in bugTracker.
   */
  public static void injectCommonUtil(LoginActivity instance, BugTracker commonUtil) {
    instance.bugTracker = commonUtil;
  }

  public static void injectTracker(LoginActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  /**
   * The argument named remoteConfig is stored in experimentHelper.
   */
  public static void injectRemoteConfig(LoginActivity instance, ExperimentHelper remoteConfig) {
    instance.experimentHelper = remoteConfig;
  }

  public static void injectUseCase(LoginActivity instance, AuthorizeUrlBuilder useCase) {
    instance.loginUrlUseCase = useCase;
  }
}
