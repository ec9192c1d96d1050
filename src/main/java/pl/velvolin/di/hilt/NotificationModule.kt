package pl.velvolin.di.hilt

import android.content.Context
import app.notifications.NotificationHubConfig
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.core.NotificationCore
import core.util.UserSession
import language.PreferredLanguageResolver

/**
 * Written from NotificationHubProvider: the app's side of the notification hub (as
 * AppComponent's notificationHubConfig(), with the tracker and the preferred language given here).
 */
interface NotificationModule {
    companion object {
        fun notificationHub(
            context: Context,
            bugTracker: BugTracker,
            tracker: Tracker,
            userSession: UserSession,
            preferredLanguageResolver: PreferredLanguageResolver,
        ): NotificationHubAnalytics = NotificationHubConfig(
            context = context,
            bugTracker = bugTracker,
            isUserLoggedIn = userSession::isLoggedIn,
            preferredLanguage = preferredLanguageResolver::resolve,
            tracker = tracker,
        )

        /** The notification core (NotificationCoreProvider) on the hub's base URL, with its log switch. */
        fun notificationCore(
            baseUrl: String,
            logEnabled: Boolean,
            credentialsExchange: CredentialsExchange,
            bugTracker: BugTracker,
        ): NotificationCore = NotificationCore(baseUrl, logEnabled, credentialsExchange, bugTracker)
    }
}
