/*
 * Passes the tooltip flag unchanged to the fragment's onProfileTooltipButtonClicked; invoke simply
 * delegates to dispatchProfileTooltipButton, so both behave identically.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

internal class ProfileTooltipButtonClick(
    private val fragment: DashboardComposeFragment
) : (Boolean) -> Unit {
    override fun invoke(isTooltipOn: Boolean) {
        dispatchProfileTooltipButton(isTooltipOn)
    }

    fun dispatchProfileTooltipButton(isTooltipOn: Boolean) {
        fragment.onProfileTooltipButtonClicked(isTooltipOn)
    }
}
