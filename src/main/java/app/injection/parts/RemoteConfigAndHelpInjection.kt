package app.injection.parts

import app.injection.AppComponent
import com.fixeads.olxportugal.R
import com.norravia.velrafen.helpurls.HelpUrlDataStore
import com.norravia.velrafen.helpurls.HelpUrlRepository
import endpoints.UserConfigStore
import network.endpoints.EndpointWhitelist
import pl.velvolin.di.hilt.AppModule
import pl.velvolin.initialiser.FirebaseRemoteConfigInitializer
import pl.velvolin.initialiser.HelpUrlInitializer
import pl.velvolin.initialiser.Initializer
import java.util.Date

/*
 * Further start pieces: the remote config and help page initializers and what they use.
 */

/** The API paths that may be called without the user's credentials; remote config may replace them. */
fun AppComponent.endpointWhitelist(): EndpointWhitelist = single("EndpointWhitelist") { EndpointWhitelist() }

fun AppComponent.userConfigStore(): UserConfigStore = single("UserConfigStore") { UserConfigStore(application) }

fun AppComponent.helpUrlRepository(): HelpUrlRepository = single("HelpUrlRepository") { HelpUrlDataStore(application) }

fun AppComponent.initializersRemoteConfigAndHelp(): Set<Initializer> = linkedSetOf(
    FirebaseRemoteConfigInitializer(
        bugTracker(),
        experimentHelper(),
        laquesisHelper(),
        endpointWhitelist(),
        userConfigStore(),
        isDebugBuild = isDebuggable,
        isTestBuild = AppModule.isTestBuild(),
    ),
    HelpUrlInitializer(
        appCoroutineDispatchers(),
        ratingApi(),
        helpUrlRepository(),
        application.getString(R.string.country_code),
        application.resources.configuration.locales[0],
        Date(),
    ),
)
