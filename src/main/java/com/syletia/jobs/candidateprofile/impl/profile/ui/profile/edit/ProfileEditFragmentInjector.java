package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

/**
 * Component contract that fills the injected fields of a OtherSkillEditDialog.
 */
public interface ProfileEditFragmentInjector {
    void inject(OtherSkillEditDialog profileEditFragment);
}
