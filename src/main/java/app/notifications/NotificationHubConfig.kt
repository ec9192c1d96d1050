package app.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.syletia.comms.notificationhub.NotificationHubAnalytics

/**
 * The app's side of the notification hub: the feature is on, the inbox needs a signed-in user
 * (otherwise the hub first opens the login screen and shows the inbox once it returns RESULT_OK),
 * errors go to the bug tracker, events and page views to the tracker where one is given, and a
 * notification's link opens in the app's deep-link screen.
 */
class NotificationHubConfig(
    private val context: Context,
    private val bugTracker: BugTracker,
    private val isUserLoggedIn: () -> Boolean,
    private val preferredLanguage: () -> String,
    private val tracker: Tracker2? = null,
) : NotificationHubAnalytics {

    override fun getOnCloseAction(): () -> String = preferredLanguage

    override fun isConsentGiven(): Boolean = true

    override fun isNotificationHubEnabled(): Boolean = true

    override fun isTrackingEnabled(): Boolean = isUserLoggedIn()

    override fun reportError(throwable: Throwable) {
        bugTracker.recordException(throwable)
    }

    /** The login screen (the action IntentFactory.createLoginIntent sends). */
    override fun createSettingsIntent(): Intent =
        Intent(LOGIN_ACTION).setPackage(context.packageName)

    override fun trackAnalyticsEvent(eventKey: String, pageCategory: String?, properties: Map<String, Any>?) {
        tracker?.trackEvent(eventKey, properties, pageCategory)
    }

    override fun trackAnalyticsPage(pageName: String, pageCategory: String?, properties: Map<String, Any>?) {
        tracker?.trackPage(pageName, pageCategory, properties)
    }

    /** The deep-link screen, as IntentFactory.createDeepLinkIntent builds it. */
    override fun buildDeepLinkIntent(deepLink: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            .setClassName(context, DEEP_LINK_ACTIVITY)

    private companion object {
        const val LOGIN_ACTION = "com.norravia.ciam.login.open"
        const val DEEP_LINK_ACTIVITY = "pl.velvolin.activities.DeepLinkingActivity"
    }
}
