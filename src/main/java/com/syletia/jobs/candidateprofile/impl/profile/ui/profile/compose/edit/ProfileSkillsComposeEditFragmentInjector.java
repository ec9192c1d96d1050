/*
 * Contract the component fulfils to inject a ProfileSkillsComposeEditFragment's fields.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit;

public interface ProfileSkillsComposeEditFragmentInjector {
    void inject(ProfileSkillsComposeEditFragment profileSkillsComposeEditFragment);
}
