/*
 * Supplies ViewModel creation extras for activity-scoped view models: a caller-given producer
 * wins, otherwise the host activity's default extras are used.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DashboardComposeFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws when the fragment is not attached.
     */
    public override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?:
        thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
