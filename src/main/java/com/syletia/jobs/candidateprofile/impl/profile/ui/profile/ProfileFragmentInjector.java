/*
 * Component contract that fills a ProfileFragment's injected fields; inject calls it.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile;

public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}
