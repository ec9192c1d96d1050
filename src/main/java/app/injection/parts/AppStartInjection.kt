/*
 * Builds the app-wide objects that the start path needs and wires them into StartupActivity,
 * WelcomeScreenActivity and StartupViewModel. Most providers are AppComponent extensions that wrap
 * construction in single under a string key and reach their dependencies through the same
 * functions. So userSession pulls in userNameProvider and credentialsManager, and authUrlLauncher
 * pulls in authorizeUrlBuilder, oneTrustManager and tracker. The screen, view-model and
 * tracking-environment interfaces reach these through app.
 */
package app.injection.parts

import analytics.SessionData
import android.content.pm.ApplicationInfo
import app.analytics.TrackingEnvironment
import app.auth.credentials.CredentialsSharedPrefsStorage
import app.common.util.UserSessionAdapter
import app.injection.AppComponent
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.SessionTrackerInitializer
import pl.velvolin.initialiser.DarkModeInitializer
import pl.velvolin.initialiser.AppRatingInitializer
import pl.velvolin.initialiser.DebugFeatureFlagInitializer
import pl.velvolin.initialiser.RTBInitializer
import pl.velvolin.util.ExperimentFlagsImpl
import core.util.ExperimentHelper
import java.util.Optional
import app.session.UserNameProvider
import app.session.UserNameProviderImpl
import auth.session.AuthUrlLauncher
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.util.Tracker
import com.norravia.common.util.Tracker2
import com.norravia.onetrust.OneTrustManager
import core.util.UserSession
import dispatchers.AppCoroutineDispatchers
import fi.EncryptedPrefsHelper
import kotlinx.coroutines.Dispatchers
import pl.velvolin.di.hilt.UserSessionModule
import pl.velvolin.tracker2.TrackerImpl
import pl.velvolin.tracker2.client.NinjaDelegate
import stubserver.StubServer
import tracking.TrackingScope
import braze.BrazeTracker2
import com.norravia.onetrust.OneTrustConsentModeProvider
import pl.velvolin.tracker.braze.BrazeTrackerImp
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.app.startup.activity.StartupActivity
import pl.velvolin.app.startup.activity.StartupActivityInjector
import pl.velvolin.app.startup.activity.StartupViewModel
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenActivity
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenInjector

/*
 * What the app's start provides and injects (StartupActivity and the welcome screen it opens): the
 * user's session, the event tracker and the sign-in page that the start needs before anything else.
 */

val AppComponent.isDebuggable: Boolean get() = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * IO and Main are the dispatchers handed to the tracker, the RTB initializer and the view models
 * that ask for them.
 */
fun AppComponent.appCoroutineDispatchers(): AppCoroutineDispatchers = single("AppCoroutineDispatchers") {
    AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Main)
}

fun AppComponent.credentialsManager(): CredentialsManager = single("CredentialsManager") {
    // Credentials go to shared preferences through EncryptedPrefsHelper; bugTracker() is the app
    // logger, so building this also builds it.
    CredentialsSharedPrefsStorage(application, bugTracker(), EncryptedPrefsHelper(application))
}

fun AppComponent.userNameProvider(): UserNameProvider = single("UserNameProvider") { UserNameProviderImpl(application, userProfileData()) }

/**
 * The session is an adapter over the user name provider and the credentials manager, so its user
 * and sign-in state come from those two keyed objects.
 */
fun AppComponent.userSession(): UserSession = single("UserSession") { UserSessionAdapter(userNameProvider(), credentialsManager()) }

/**
 * Not wrapped in single, so each call asks UserSessionModule again; authorizeUrlBuilder passes it
 * as a lambda so the identifiers are read when needed.
 */
fun AppComponent.sessionData(): SessionData = UserSessionModule.Companion.provideSessionIdentifiers()

fun AppComponent.ninjaDelegate(): NinjaDelegate = single("NinjaDelegate") { NinjaDelegate() }

/**
 * TrackingScope is passed as a factory lambda rather than built here, and isDebuggable comes from
 * the application's debuggable flag.
 */
private fun AppComponent.trackerImpl(): TrackerImpl = single("Tracker2") {
    TrackerImpl({ TrackingScope(application) }, ninjaDelegate(), isDebuggable, appCoroutineDispatchers())
}

/**
 * tracker2 and tracker both return trackerImpl, so both interfaces are served by the one
 * single("Tracker2") call.
 */
fun AppComponent.tracker2(): Tracker2 = trackerImpl()

fun AppComponent.tracker(): Tracker = trackerImpl()

fun AppComponent.oneTrustManager(): OneTrustManager = single("OneTrustManager") {
    // Building the consent manager calls tracker(), so it also builds TrackerImpl.
    OneTrustManager(application, accountPreferences(), tracker(), testMode = false, countryCode = "PT")
}

fun AppComponent.authUrlLauncher(): AuthUrlLauncher = single("AuthUrlLauncher") {
    AuthUrlLauncher(application, authorizeUrlBuilder(), userSession(), bugTracker())
}

fun AppComponent.authorizeUrlBuilder() = single("AuthorizeUrlBuilder") {
    // The language is the first locale of the current configuration, for example "pt" when the
    // device is set to pt-PT.
    com.norravia.auth.usecase.AuthorizeUrlBuilder(
        context = application,
        // The accounts service is the stand-in server's; its sign-in pages are not rebuilt.
        oAuth2Host = StubServer.baseUrl,
        pkceManager = pkceManager(),
        clientId = "android",
        trackerSession = { sessionData() },
        language = application.resources.configuration.locales[0].language,
        oneTrustParamsGenerator = com.norravia.onetrust.OneTrustWebViewConsent(oneTrustManager()),
    )
}

/** The initializers of pl/velvolin/initialiser that the application runs at its start, in order. */
fun AppComponent.startInitializers(): Set<Initializer> = linkedSetOf(
    SessionTrackerInitializer(tracker2()),
    DarkModeInitializer(),
    AppRatingInitializer(appRatingHelper()),
    RTBInitializer(tracker2(), appCoroutineDispatchers()),
    // No debug flag initializer is bound: none is written for this app.
    DebugFeatureFlagInitializer(isDebuggable, Optional.empty()),
)

/** The A/B test flags and variants, as the experiments library (Laquesis) has them. */
fun AppComponent.experimentHelper(): ExperimentHelper = single("ExperimentHelper") { ExperimentFlagsImpl() }

/** What every tracked event carries about the app and its user (read through Hilt's EntryPoints). */
interface AppStartSingletons : SingletonScope, TrackingEnvironment {
    /**
     * Tracked events read these values on each call, so the language follows the current
     * configuration rather than the one at start.
     */
    override fun isDebugMode(): Boolean = app.isDebuggable

    override fun getLanguage(): String = app.application.resources.configuration.locales[0].language

    override fun getUserInfo(): UserSession = app.userSession()
}

fun AppComponent.laquesisHelper(): LaquesisHelper = single("LaquesisHelper") {
    // LaquesisHelper takes authUrlLauncher, so building it builds the whole sign-in chain behind
    // it.
    LaquesisHelper(bugTracker(), authUrlLauncher())
}

fun AppComponent.brazeTracker2(): BrazeTracker2 = single("BrazeTracker2") {
    // The consent-mode provider is created here for this tracker alone, not taken from a keyed
    // single.
    BrazeTrackerImp(application, userSession(), tracker2(), OneTrustConsentModeProvider(application))
}

interface AppStartScreens :
    ScreenScope,
    StartupActivityInjector,
    WelcomeScreenInjector {

    /**
     * Fields are assigned directly rather than through a members injector, so each must be
     * settable on the activity.
     */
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

interface AppStartViewModels : ViewModelScopeBase {
    /**
     * The map holds a factory, so each call builds a new StartupViewModel, while the Braze tracker
     * it receives comes from its keyed single.
     */
    fun viewModelsAppStart(): ViewModelCreators = mapOf(
        StartupViewModel::class.java to { StartupViewModel(app.brazeTracker2()) },
    )
}
