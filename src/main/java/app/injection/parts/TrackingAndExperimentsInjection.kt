package app.injection.parts

import app.injection.AppComponent
import app.push.api.PushTokenApi
import com.adjust.sdk.AdjustFactory
import com.fixeads.olxportugal.R
import com.google.firebase.messaging.FirebaseMessaging
import com.norravia.fcm.UpdateFcmTokenUseCase
import com.norravia.fcm.handler.FcmTokenHandler
import com.norravia.fcm.handler.FcmTokenHandlerImpl
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.parameters.ParamView
import java.util.Locale
import java.util.Optional
import pl.velvolin.app.devsettings.fragment.DevSettingsFragment
import pl.velvolin.app.devsettings.fragment.DevSettingsFragmentInjector
import pl.velvolin.app.devsettings.fragment.TrackerPanel
import pl.velvolin.initialiser.AdjustInitializer
import pl.velvolin.initialiser.ChatNotificationFilter
import pl.velvolin.initialiser.FirebaseTokenProvider
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.LaquesisInitializer
import pl.velvolin.initialiser.NinjaPlushLaquesisInitializer
import pl.velvolin.initialiser.PlushInitializer
import pl.velvolin.util.DebugFlagsImpl
import prefs.PrefsAccessor
import stubserver.StubServer
import time.TimeProvider

/* What tracking and experiments provide to AppComponent and inject through it, scope by scope. */

/** The tracking and experiment initializers that the application runs at its start (joined in AppShellSingletons.initializers()). */
fun AppComponent.initializersTrackingAndExperiments(): Set<Initializer> = linkedSetOf(
    ninjaPlushLaquesisInitializer(),
    intercomInitializer(),
    baxterInitializer(),
    gemiusInitializer(),
)

/** Ninja (tracking), Laquesis (experiments) and Plush (push), then the trackers registered with Ninja. */
fun AppComponent.ninjaPlushLaquesisInitializer(): NinjaPlushLaquesisInitializer = single("NinjaPlushLaquesisInitializer") {
    NinjaPlushLaquesisInitializer(
        devUtils = environmentSettings(),
        debug = isDebuggable,
        // No Facebook app id in this build, so the Facebook tracker is not registered.
        facebookEnabled = false,
        ninjaDelegate = ninjaDelegate(),
        dispatchers = appCoroutineDispatchers(),
        laquesisHelper = laquesisHelper(),
        laquesisInitializer = LaquesisInitializer(
            appCoroutineDispatchers(), isDebuggable, laquesisHelper(), appVersionName(), country().code
        ),
        plushInitializer = plushInitializer(),
        anonymousAuthManager = deviceIdProvider(),
        appVersionName = appVersionName(),
        tracker = tracker2(),
        country = country(),
        adjustInitializer = adjustInitializer(),
        brazeTracker = brazeTracker2(),
        // No consent SDK initializer is bound in this build.
        consentInitializers = { emptySet() },
    )
}

fun AppComponent.plushInitializer(): PlushInitializer = single("PlushInitializer") {
    PlushInitializer(
        FirebaseTokenProvider(FirebaseMessaging.getInstance()),
        chatNotificationFilter(),
        DebugFlagsImpl(Optional.empty<Any>()),
    )
}

fun AppComponent.chatNotificationFilter(): ChatNotificationFilter = single("ChatNotificationFilter") { ChatNotificationFilter() }

fun AppComponent.adjustInitializer(): AdjustInitializer = single("AdjustInitializer") {
    // The attribution SDK's packages go to the stand-in server.
    AdjustFactory.setBaseUrl(StubServer.baseUrl + "adjust")
    AdjustFactory.setGdprUrl(StubServer.baseUrl + "adjust")
    AdjustFactory.setSubscriptionUrl(StubServer.baseUrl + "adjust")
    AdjustInitializer(tracker2(), country().isSandbox, country())
}

/** The app's version name as the package manager reports it; empty when it has none. */
fun AppComponent.appVersionName(): String =
    application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

/** Binds the device's push token to the signed-in user (users/me/push-tokens/fcm), at most once a day or so. */
fun AppComponent.fcmTokenHandler(): FcmTokenHandler = single("FcmTokenHandler") {
    FcmTokenHandlerImpl(
        PrefsAccessor(application),
        UpdateFcmTokenUseCase(retrofit().create(PushTokenApi::class.java)),
        TimeProvider(),
    )
}

/** The tracker panel is a debug-build tool; this build binds none. */
fun AppComponent.trackerPanel(): Optional<TrackerPanel> = Optional.empty()

interface TrackingAndExperimentsSingletons : SingletonScope, ParamView.ParamSettings {
    override val locale: Locale get() = app.country().locale
    override val unitTranslations: Map<String, String> get() = emptyMap()
}

interface TrackingAndExperimentsScreens : ScreenScope

interface TrackingAndExperimentsFragments : FragmentScopeBase, DevSettingsFragmentInjector {

    override fun injectDevSettingsFragment(fragment: DevSettingsFragment) {
        fragment.credentialsManager = app.credentialsManager()
        fragment.fcmTokenHandler = app.fcmTokenHandler()
        fragment.trackerPanel = app.trackerPanel()
        fragment.badgeController = app.badgeProvider()
        fragment.devUtils = app.environmentSettings()
        fragment.notificationUtils = app.notificationUtils()
    }
}

interface TrackingAndExperimentsViews : ViewScopeBase

interface TrackingAndExperimentsViewModels : ViewModelScopeBase {
    fun viewModelsTrackingAndExperiments(): ViewModelCreators = emptyMap()
}
