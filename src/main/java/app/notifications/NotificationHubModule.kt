/*
 * Builds a notification hub core from its config and hands out the repository held by a given
 * core.
 */
package app.notifications

import com.syletia.comms.notificationhub.core.NotificationHubCore
import com.syletia.comms.notificationhub.core.NotificationHubCoreConfig
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository

object NotificationHubModule {
    /**
     * Each call creates a new core, and nothing is cached here.
     */
    fun createNotificationHubCore(notificationHubCoreConfig: NotificationHubCoreConfig): NotificationHubCore =
            NotificationHubCore(notificationHubCoreConfig)

    fun getNotificationDomain(notificationHubCore: NotificationHubCore): NotificationHubRepository = notificationHubCore.repository
}
