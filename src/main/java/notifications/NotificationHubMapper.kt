/*
 * Wraps a notification hub's close action in a LocaleStringResolver, returned as
 * LocalizedResources; one shared mapper is exposed through the companion.
 */
package notifications

import com.syletia.comms.notificationhub.NotificationHubAnalytics
import localization.LocaleStringResolver
import localization.LocalizedResources

class NotificationHubMapper {

    companion object {
        val instance = NotificationHubMapper()
    }

    fun createNotificationHub(notificationHubConfig: NotificationHubAnalytics): LocalizedResources {
        return LocaleStringResolver(
            notificationHubConfig.getOnCloseAction()
        )
    }
}
