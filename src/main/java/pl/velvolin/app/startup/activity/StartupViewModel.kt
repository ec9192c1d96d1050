/*
 * Reports the startup tracking call once per view model instance. The first read of trackedFlow
 * runs brazeTracker.track() and sets the flag to true, so collectors get true immediately, and
 * later reads return the same flow without tracking again.
 */
package pl.velvolin.app.startup.activity

import androidx.lifecycle.ViewModel
import braze.BrazeTracker2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StartupViewModel(
    private val brazeTracker: BrazeTracker2
) : ViewModel() {

    private val trackedFlag = MutableStateFlow(false)
    private val trackedFlowLazy = lazy {
        initTrackedFlow()
    }
    val trackedFlow: StateFlow<Boolean>
        get() = trackedFlowLazy.value

    private fun initTrackedFlow(): StateFlow<Boolean> {
        trackFirstOpen()
        return trackedFlag
    }

    private fun trackFirstOpen() {
        brazeTracker.track()
        trackedFlag.value = true
    }
}
