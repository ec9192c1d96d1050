/*
 * Contract the component fulfils to inject an ApplyFormSentMatchedAdsDialogFragment.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations;

public interface ApplyFormSentMatchedAdsDialogFragmentInjector {
    void inject(ApplyFormSentMatchedAdsDialogFragment applyFormSentMatchedAdsDialogFragment);
}
