package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

/**
 * Supplies the dependencies for a PreferredJobEditDialog.
 */
public interface PreferencesEditInjector {
   void injectFragment(PreferredJobEditDialog fragment);
}
