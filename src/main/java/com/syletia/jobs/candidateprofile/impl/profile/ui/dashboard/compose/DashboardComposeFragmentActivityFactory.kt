/*
 * Returns the host activity's default ViewModel factory, looked up again on each call rather than
 * cached.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DashboardComposeFragmentActivityFactory(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Throws if invoked before the fragment is attached.
     */
    public override operator fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
