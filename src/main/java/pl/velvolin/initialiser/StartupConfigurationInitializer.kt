/*
 * Fetches the startup configuration once the application is attached, and applies it across the
 * app's providers and preferences. The work runs in a coroutine on the main dispatcher, which
 * first initializes the parameter helper and then requests the configuration. If the request
 * throws, or the converted data is invalid, nothing is applied. On success, categories, search
 * parameters and ad targeting are updated and the configuration is saved. Then an update decision
 * is resolved from the stored previous version code, the advertised update and the current version
 * code, which may open the update screen.
 */
package pl.velvolin.initialiser

import android.app.Application
import android.content.Context
import categories.CategoriesProvider
import com.norravia.common.parameter.ParameterHelper
import com.norravia.listing.TargetingProvider
import dispatchers.AppCoroutineDispatchers
import config.ConfigurationPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.velvolin.app.appupdate.AppUpdateActivity
import pl.velvolin.app.startup.data.AppUpdateConfiguration
import pl.velvolin.app.startup.data.ConfigurationData
import pl.velvolin.app.startup.response.toConfigurationData
import pl.velvolin.logic.connection.services.restapi.UserApi

class StartupConfigurationInitializer(
    private val parameterHelper: ParameterHelper,
    private val restApiService: UserApi,
    private val adTargeting: TargetingProvider,
    private val configurationPreference: ConfigurationPreference,
    private val appVersionCode: Int,
    private val categoriesProvider: CategoriesProvider,
    dispatchers: AppCoroutineDispatchers
) : ApplicationInitialiser {

    private val coroutineScope = CoroutineScope(dispatchers.main)

    override fun attachApplication(application: Application) {
        coroutineScope.launch {
            // Initialization finishes before the fetch starts, so the later updateParameters call
            // acts on a helper that is already initialized.
            parameterHelper.initialize()
            fetchStartupConfiguration(application)
        }
    }

    suspend fun fetchStartupConfiguration(context: Context) {
        val result = kotlin.runCatching {
            val configurationData = restApiService.getStartupConfiguration().toConfigurationData()
            // check throws IllegalStateException for invalid data, and runCatching captures it, so
            // bad data is dropped exactly like a failed request.
            check(configurationData.isDataValid)
            configurationData
        }

        if (result.isFailure) {
            return // A failed fetch is ignored
        }

        val configurationData = result.getOrThrow()
        categoriesProvider.updateCategories(configurationData.versionsData.categories)
        parameterHelper.updateParameters(configurationData.versionsData.searchParameters)
        adTargeting.setTrackingParams(configurationData.user.targeting)
        // The update decision is made only after this save, and it reads previousVersionCode from
        // this same preference.
        configurationPreference.save(configurationData)

        handleAppUpdate(context, configurationData)
    }

    fun handleAppUpdate(context: Context, configurationData: ConfigurationData) {
        val previousVersionCode = configurationPreference.previousVersionCode()
        val appUpdateVersion = configurationData.appUpdateAvailable
        val appUpdateConfiguration = AppUpdateConfiguration
            .resolve(previousVersionCode, appUpdateVersion, appVersionCode)
        // The flag passed to start separates a forced update (true) from a notification only
        // (false).
        when(appUpdateConfiguration) {
            AppUpdateConfiguration.NO_UPDATE -> { /*NO_OP*/ }
            AppUpdateConfiguration.NOTIFY_UPDATE -> AppUpdateActivity.start(context, false)
            AppUpdateConfiguration.FORCE_UPDATE -> AppUpdateActivity.start(context, true)
        }
    }
}
