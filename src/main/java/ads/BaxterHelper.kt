package ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the ad slots may show ads: off until BaxterInitializer has started the ad SDK. */
class BaxterHelper {
    private val enabled = MutableStateFlow(false)

    fun adsEnabled(): StateFlow<Boolean> = enabled

    fun onInitialized() {
        enabled.value = true
    }
}
