/*
 * Click handler that forwards each invocation to the fragment's
 * openBrateVoNotificationsSettingsAction, passing nothing.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

internal class OpenNotificationsSettingsClick(
    private val fragment: DashboardComposeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openBrateVoNotificationsSettingsAction()
    }
}
