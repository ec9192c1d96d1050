package com.syletia.jobs.candidateprofile.impl.profile.ui;

import core.util.ExperimentHelper;

public abstract class AutoSuggestEditFragmentMembersInjector {

/**
 * Stores the mPresenter argument in the experimentHelper field.
 */
public static void injectPresenter(AutoSuggestEditFragment instance,
      ExperimentHelper mPresenter) {
    instance.experimentHelper = mPresenter;
  }
}
