/*
 * Click handler that calls the fragment's openLocationChooser each time it is invoked.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

internal class OpenLocationChooserClick(
    private val fragment: DashboardComposeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openLocationChooser()
    }
}
