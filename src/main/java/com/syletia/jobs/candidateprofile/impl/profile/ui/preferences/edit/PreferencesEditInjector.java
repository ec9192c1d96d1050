package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

/**
 * Supplies the dependencies for a PreferencesEditFragment.
 */
public interface PreferencesEditInjector {
   void injectFragment(PreferencesEditFragment fragment);
}
