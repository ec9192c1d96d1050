/*
 * Function value that reports to the view model, through onRepostingStrOnboardingShown, that the
 * onboarding was shown.
 */
package com.norravia.myads.impl.list

class MyAdsExperimentOnboardingShownFunction(private val viewModel: MyAdsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRepostingStrOnboardingShown()
    }
}
