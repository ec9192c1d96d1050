/*
 * At application start, launches a coroutine on the main dispatcher to refresh the observed-ads
 * repository. attachApplication returns without waiting for the refresh to finish.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.listing.observed.ObservedAdsRepository
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initializer to manage observed ads
 * */
class ObservedAdsManagerInitializer(private val observedAdsManager: ObservedAdsRepository, private val dispatchers: AppCoroutineDispatchers) : Initializer {

    override fun attachApplication(application: Application) {
        CoroutineScope(dispatchers.main).launch {
            observedAdsManager.refreshObserved()
        }
    }
}
