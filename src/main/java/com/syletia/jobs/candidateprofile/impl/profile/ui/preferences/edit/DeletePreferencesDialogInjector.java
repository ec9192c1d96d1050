/*
 * Contract that DeletePreferencesDialogFragmentBase.injectFragment casts its component to before
 * injecting.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

public interface DeletePreferencesDialogInjector {
   void injectFragment(DeletePreferencesDialogFragment fragment);
}
