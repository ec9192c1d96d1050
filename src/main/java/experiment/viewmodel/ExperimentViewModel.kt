/*
 * Exposes one experiment flag, read from ExperimentHelper on first access and then cached.
 */
package experiment.viewmodel

import androidx.lifecycle.ViewModel
import core.util.ExperimentHelper

class ExperimentViewModel(
    private val experimentHelper: ExperimentHelper
) : ViewModel() {
    val sd2240Enabled: Boolean by lazy { experimentHelper.isEnabled("SD-2240") }
}
