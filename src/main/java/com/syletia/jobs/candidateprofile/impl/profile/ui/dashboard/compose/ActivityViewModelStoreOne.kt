/*
 * Returns the hosting activity's ViewModelStore when invoked, so ViewModels resolved through it
 * share activity scope.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreOne(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
