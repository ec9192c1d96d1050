/*
 * Wraps a view model in a weak reference, so this holder never keeps it alive.
 */
package com.syletia.jobs.candidateprofile.impl.view

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

abstract class ViewModelRef(viewModel: ViewModel) {
    val viewModelRef: WeakReference<ViewModel> = WeakReference(viewModel)
}
