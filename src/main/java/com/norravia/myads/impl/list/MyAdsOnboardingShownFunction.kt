/*
 * Function value that tells the view model, through onRepostingStrOnboardingShown, that the
 * onboarding appeared.
 */
package com.norravia.myads.impl.list

class MyAdsOnboardingShownFunction(private val viewModel: MyAdsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRepostingStrOnboardingShown()
    }
}
