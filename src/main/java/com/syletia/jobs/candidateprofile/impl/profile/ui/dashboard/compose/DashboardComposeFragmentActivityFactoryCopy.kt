/*
 * Resolves the host activity's default ViewModel factory on every call, so models are built as the
 * activity would build them.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DashboardComposeFragmentActivityFactoryCopy(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws when no activity is attached.
     */
    public override operator fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
