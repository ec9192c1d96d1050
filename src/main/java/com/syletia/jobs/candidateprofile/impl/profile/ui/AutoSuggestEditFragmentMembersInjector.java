/*
 * Static setter that writes the given ExperimentHelper into the fragment's experimentHelper field,
 * overwriting any previous value.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui;

import core.util.ExperimentHelper;

public abstract class AutoSuggestEditFragmentMembersInjector {

public static void injectExperimentHelper(AutoSuggestEditFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }
}
