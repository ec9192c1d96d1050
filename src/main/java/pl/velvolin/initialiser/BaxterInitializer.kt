/*
 * Runs Baxter ad SDK start-up in a main-thread coroutine so that attachApplication returns at
 * once. BaxterHelper learns of success only after awaitInit completes.
 */
package pl.velvolin.initialiser

import android.app.Application
import ads.BaxterHelper
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ue0.StringRes
import com.fixeads.olxportugal.R

/**
 * Starts the Baxter ad SDK on the site's slot configuration server (a setting, baxter_base_url) and
 * notifies the helper once initialisation succeeds.
 */
class BaxterInitializer(
    private val debug: Boolean,
    private val staging: Boolean,
    private val baxterHelper: BaxterHelper,
) : ApplicationInitialiser {

    override fun attachApplication(application: Application) {
        MainScope().launch {
            // The staging flag selects the base URL, debug turns on both SDK logging and debug
            // mode, and the brand name string serves as the site code.
            val baxterConfig = ClientConfig(
                baseUrl = application.getString(if (staging) R.string.baxter_staging_base_url else R.string.baxter_base_url),
                siteCode = application.getString(StringRes.brand_name),
                logging = debug,
                debugMode = debug,
            )

            // An exception from awaitInit is caught and dropped, so a failed start skips
            // onInitialized instead of crashing the app.
            runCatching {
                Baxter.awaitInit(application, baxterConfig)
            }.onSuccess { baxterHelper.onInitialized() }
        }
    }
}
