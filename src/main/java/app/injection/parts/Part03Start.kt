package app.injection.parts

import app.injection.AppComponent
import braze.BrazeTracker2
import com.norravia.onetrust.OneTrustConsentModeProvider
import pl.velvolin.tracker.braze.BrazeTrackerImp
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.app.startup.activity.StartupActivity
import pl.velvolin.app.startup.activity.StartupActivityInjector
import pl.velvolin.app.startup.activity.StartupViewModel
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenActivity
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenInjector
import pl.velvolin.initialiser.AppRatingInitializer
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.ObservedAdsManagerInitializer
import pl.velvolin.initialiser.OneTrustInitializer

/*
 * What part 03 provides and injects for the app's start set (StartupActivity and what it opens).
 * These compile only together with the whole start set, so they stand apart from Part03.kt: when
 * the start set is listed, Part03Screens extends Part03StartScreens, viewModels03() adds
 * viewModels03Start() and Part03Singletons.initializers() returns startInitializers().
 */

fun AppComponent.laquesisHelper(): LaquesisHelper = single("LaquesisHelper") {
    LaquesisHelper(bugTracker(), authUrlLauncher())
}

fun AppComponent.brazeTracker2(): BrazeTracker2 = single("BrazeTracker2") {
    BrazeTrackerImp(application, userSession(), tracker2(), OneTrustConsentModeProvider(application))
}

/** The initializers of pl/velvolin/initialiser that compile, in the order the application runs them. */
fun AppComponent.startInitializers(): Set<Initializer> = linkedSetOf(
    AppRatingInitializer(appRatingHelper()),
    ObservedAdsManagerInitializer(observedAdsRepository(), appCoroutineDispatchers()),
    OneTrustInitializer(oneTrustManager(), experimentHelper(), laquesisHelper(), cookieConsentReceiver()),
)

interface Part03StartScreens :
    ScreenScope,
    StartupActivityInjector,
    WelcomeScreenInjector {

    override fun injectStartupActivity(startupActivity: StartupActivity) {
        startupActivity.laquesisHelper = app.laquesisHelper()
        startupActivity.featureFlags = app.userNameProvider()
        startupActivity.tracker = app.tracker2()
    }

    override fun injectWelcomeScreenActivity(welcomeScreenActivity: WelcomeScreenActivity) {
        welcomeScreenActivity.userSession = app.userSession()
        welcomeScreenActivity.tracker = app.tracker2()
    }
}

interface Part03StartViewModels : ViewModelScopeBase {
    fun viewModels03Start(): ViewModelCreators = mapOf(
        StartupViewModel::class.java to { StartupViewModel(app.brazeTracker2()) },
    )
}
