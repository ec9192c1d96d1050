package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

/**
 * Component contract that fills the injected fields of a ProfileEditFragment.
 */
public interface ProfileEditFragmentInjector {
    void inject(ProfileEditFragment profileEditFragment);
}
