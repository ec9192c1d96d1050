/*
 * Hands out the host activity's ViewModelStore, so models kept there outlive this fragment and are
 * shared with the activity.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DashboardComposeFragmentActivityStore(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
