/*
 * On application start, launches a GlobalScope coroutine on the IO dispatcher that waits for the
 * A/B test helper to be ready or time out, then syncs the services feature config. Startup does
 * not block on either step.
 */
package pl.velvolin.initialiser

import android.app.Application
import api.VelvaTecConfigHelper
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.velvolin.abtests.laquesis.LaquesisHelper

/**
 * Initializes the services features config.
 *
 */
class VelvaTecConfigInitializer(private val laquesisHelper: LaquesisHelper, private val velvaTecConfigHelper: VelvaTecConfigHelper, private val dispatchers: AppCoroutineDispatchers) : Initializer {
    override fun attachApplication(application: Application) {
        GlobalScope.launch(dispatchers.io) {
            laquesisHelper.waitUntilReadyOrTimeout()
            velvaTecConfigHelper.syncVelvaTecConfig()
        }
    }
}
