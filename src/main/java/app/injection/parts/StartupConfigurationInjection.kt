package app.injection.parts

import app.injection.AppComponent
import com.norravia.listing.ListingAdTargeting
import com.norravia.listing.TargetingProvider
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.StartupConfigurationInitializer

/* The startup configuration fetch (GET application/startup-configuration) and the ad targeting it feeds. */

/** The ad targeting of listings: the configuration's tracking params, the list's params, view type and device. */
fun AppComponent.targetingProvider(): TargetingProvider = single("TargetingProvider") {
    ListingAdTargeting(application, viewTypeStore())
}

fun AppComponent.initializersStartupConfiguration(): Set<Initializer> = linkedSetOf(
    StartupConfigurationInitializer(
        parameterHelper(),
        userApi(),
        targetingProvider(),
        configurationPreference(),
        appBuildNumber(),
        categoriesProvider(),
        appCoroutineDispatchers(),
    ),
)
