/*
 * Click handler that, when invoked, forwards to the fragment's onOpenCvOptionsClicked with no
 * arguments.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

internal class OpenCvOptionsClick(
    private val fragment: DashboardComposeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onOpenCvOptionsClicked()
    }
}
