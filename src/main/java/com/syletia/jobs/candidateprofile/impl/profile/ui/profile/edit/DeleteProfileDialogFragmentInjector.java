/*
 * Contract the component fulfils to inject a DeleteProfileDialogFragment's fields.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

public interface DeleteProfileDialogFragmentInjector {
    void inject(DeleteProfileDialogFragment deleteProfileDialogFragment);
}
