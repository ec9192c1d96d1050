package com.norravia.auth.ui;

import com.norravia.auth.usecase.LogoutUrlBuilder;
import com.norravia.common.util.BugTracker;

import core.util.ExperimentHelper;

/**
 * Static setters that assign dependencies directly to LogoutTabActivity fields. A null argument
 * simply leaves the field null.
 */
public abstract class LogoutTabActivityMembersInjector {
  public static void injectCommonUtil(LogoutTabActivity instance, BugTracker commonUtil) {
    instance.bugTracker = commonUtil;
  }

  public static void injectRemoteConfig(LogoutTabActivity instance, ExperimentHelper remoteConfig) {
    instance.experimentHelper = remoteConfig;
  }

  public static void injectUseCase(LogoutTabActivity instance, LogoutUrlBuilder useCase) {
    instance.logoutUrlUseCase = useCase;
  }
}
