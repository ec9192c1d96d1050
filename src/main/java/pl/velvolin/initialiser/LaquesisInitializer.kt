package pl.velvolin.initialiser

import android.app.Application
import com.syletia.laquesis.domain.entities.LaquesisConfig
import com.syletia.laquesis.main.Laquesis
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.velvolin.abtests.laquesis.LaquesisHelper

class LaquesisInitializer(
    private val dispatchers: AppCoroutineDispatchers,
    private val debugEnabled: Boolean,
    private val laquesisHelper: LaquesisHelper,
    private val appVersionName: String,
    private val countryCode: String,
) : ApplicationInitialiser {

    override fun attachApplication(application: Application) {
        // Runs off the main thread in GlobalScope, so init is not cancelled with any caller and
        // may finish after this method returns.
        GlobalScope.launch(dispatchers.io) {
            val laquesisConfig = LaquesisConfig(countryCode, "olx", extractSemanticVersion(appVersionName))
            if (debugEnabled) {
                laquesisConfig.forceUpdate = true
                laquesisConfig.log = true
            }
            // Debug builds force a config update and enable logging before this call, since the
            // config is read here.
            Laquesis.init(application, laquesisConfig)
            // The ready listener is set only after init, on the same IO coroutine.
            Laquesis.setOnReadyListener(laquesisHelper.onReadyListener)
        }
    }

    companion object {
        /**
         * Extracts semantic version (e.g., "5.139.1") from version name like "5.139.1.12000".
         * If version doesn't match the pattern, returns the original version name.
         * Version names like "RC 5.139.1.2 (Account deletion)" will return "5.139.1".
         */
        fun extractSemanticVersion(versionName: String): String {
            // Match semantic version pattern: digits.digits.digits
            val versionPattern = "\\d+\\.\\d+\\.\\d+".toRegex()
            return versionPattern.find(versionName)?.value ?: versionName
        }
    }
}
