/*
 * When a DataCollectionUtils is present, a main-scope coroutine waits until LaquesisHelper is
 * ready or times out, and only then registers the state listener. When none is present, attaching
 * does nothing.
 */
package pl.velvolin.initialiser

import android.app.Application
import java.util.Optional
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ej.DataCollectionUtils
import pl.velvolin.abtests.laquesis.LaquesisHelper

class TraderInitializer(
    private val dataCollectionUtils: Optional<DataCollectionUtils>,
    private val laquesisHelper: LaquesisHelper
) : ApplicationInitialiser {
    override fun attachApplication(application: Application) {
        if (dataCollectionUtils.isPresent) {
            MainScope().launch {
                laquesisHelper.waitUntilReadyOrTimeout()
                dataCollectionUtils.get().registerStateListener()
            }
        }
    }
}
