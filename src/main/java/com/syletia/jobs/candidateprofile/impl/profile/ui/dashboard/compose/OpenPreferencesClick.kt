/*
 * Click handler that calls the fragment's onOpenPreferencesButtonClicked whenever it is invoked.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

internal class OpenPreferencesClick(
    private val fragment: DashboardComposeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onOpenPreferencesButtonClicked()
    }
}
