package app.injection.parts

import app.notificationhub.analytics.NotificationHubTracker
import app.notifications.NotificationHubConfig
import app.notifications.NotificationHubModule
import com.solrarel.plush.PlushConfig
import com.solrarel.plush.layout.PlushFactory
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.NotificationHubTheme
import com.syletia.comms.notificationhub.common.datastore.NotificationHubDataStore
import com.syletia.comms.notificationhub.core.AuthorizationHeaderProvider
import com.syletia.comms.notificationhub.core.NotificationHubCoreConfig
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import com.syletia.comms.notificationhub.ui.NotificationHubActivity
import com.syletia.comms.notificationhub.ui.NotificationHubActivityInjector
import com.syletia.comms.notificationhub.ui.NotificationHubScreenViewModel
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIconViewModel
import com.syletia.comms.notificationhub.ui.list.NotificationsPagingSourceFactory
import java.util.Locale
import localization.LocalizedResources
import notifications.NotificationHubMapper
import notificationhub.design.OlxNotificationHubDesignSystem

/* What push and the notification hub provide to AppComponent and inject through it, scope by scope. */

interface PushAndNotificationHubSingletons : SingletonScope {
    /** The push library's configuration: the app's notifications, built by the library's factory. */
    fun plushConfig(): PlushConfig = app.single("PlushConfig") {
        PlushConfig(app.application, factory = PlushFactory(app.application))
    }

    /** The app's side of the notification hub: signed in as the app's user session is; events not tracked yet. */
    fun notificationHubConfig(): NotificationHubAnalytics = app.single("NotificationHubConfig") {
        NotificationHubConfig(
            context = app.application,
            bugTracker = app.bugTracker(),
            isUserLoggedIn = app.userSession()::isLoggedIn,
            preferredLanguage = { Locale.getDefault().language },
        )
    }

    /** The hub's inbox, filters and read state: the hub core's repository, on the hub's service (the stand-in server). */
    fun notificationHubRepository(): NotificationHubRepository = app.single("NotificationHubRepository") {
        val core = NotificationHubModule.createNotificationHubCore(
            NotificationHubCoreConfig(
                isStaging = false,
                siteCodeHeader = "olxpt",
                // The signed-in user's token; with none the provider throws and the request is not sent.
                authorizationHeaderProvider = AuthorizationHeaderProvider { checkNotNull(app.credentialsManager().getCredentials().authorizationHeader) },
                onAuthorizationHeaderError = app.bugTracker()::recordException,
                onAuthenticationError = app.bugTracker()::recordException,
            )
        )
        NotificationHubModule.getNotificationDomain(core)
    }

    fun notificationHubTracker(): NotificationHubTracker = NotificationHubTracker(notificationHubConfig())

    /** The hub's strings in the app's language. */
    fun notificationHubLocalizedResources(): LocalizedResources = app.single("NotificationHubLocalizedResources") {
        NotificationHubMapper.instance.createNotificationHub(notificationHubConfig())
    }

    /** The hub's look: the app's design system (its theme, tokens, type and components). */
    fun notificationHubDesignSystem(): NotificationHubTheme = app.single("NotificationHubTheme") { OlxNotificationHubDesignSystem() }
}

interface PushAndNotificationHubScreens :
    ScreenScope,
    FeedbackDeeplinkScreens,
    NotificationHubActivityInjector {

    override fun inject(notificationHubActivity: NotificationHubActivity) {
        notificationHubActivity.designSystem = app.notificationHubDesignSystem()
        notificationHubActivity.config = app.notificationHubConfig()
    }
}

interface PushAndNotificationHubFragments : FragmentScopeBase

interface PushAndNotificationHubViews : ViewScopeBase

interface PushAndNotificationHubViewModels : ViewModelScopeBase, FeedbackDeeplinkViewModels {
    fun viewModelsPushAndNotificationHub(): ViewModelCreators = viewModelsFeedbackDeeplink() + mapOf(
        NotificationHubScreenViewModel::class.java to {
            NotificationHubScreenViewModel(
                app.notificationHubRepository(),
                NotificationsPagingSourceFactory(app.notificationHubRepository(), app.notificationHubTracker(), app.notificationHubConfig()),
                app.notificationHubTracker(),
                app.notificationHubConfig(),
                app.notificationHubLocalizedResources(),
            )
        },
        NotificationHubIconViewModel::class.java to {
            NotificationHubIconViewModel(
                app.notificationHubRepository(),
                app.notificationHubConfig(),
                NotificationHubDataStore(app.application),
                app.notificationHubTracker(),
                app.notificationHubLocalizedResources(),
            )
        },
    )
}
