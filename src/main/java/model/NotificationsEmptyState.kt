package model

import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import com.syletia.comms.notificationhub.ui.common.Label

/**
 * What the inbox shows when the selected filter has no notifications: a title and an optional
 * description.
 */
data class NotificationsEmptyState(
    val title: Label,
    val description: Label? = null,
) {
    companion object {
        /** The bundled texts, for filters that bring none of their own. */
        fun default() = NotificationsEmptyState(
            Label.Resource(NotificationHubCoreStrings.notification_hub_empty_state_title),
            Label.Resource(NotificationHubCoreStrings.notification_hub_empty_state_description),
        )
    }
}
