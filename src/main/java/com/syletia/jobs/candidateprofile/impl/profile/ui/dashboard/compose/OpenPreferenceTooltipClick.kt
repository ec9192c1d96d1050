/*
 * Forwards a click and its anchor view to the fragment's preference tooltip handler; invoke and
 * dispatchOpenPreferenceTooltip do the same, so either entry point works.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import android.view.View

internal class OpenPreferenceTooltipClick(
    private val fragment: DashboardComposeFragment
) : (View) -> Unit {
    override fun invoke(anchorView: View) {
        dispatchOpenPreferenceTooltip(anchorView)
    }

    fun dispatchOpenPreferenceTooltip(anchorView: View) {
        fragment.onOpenPreferenceTooltipButtonClicked(anchorView)
    }
}
