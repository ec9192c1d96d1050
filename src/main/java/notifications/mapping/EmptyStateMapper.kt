/*
 * Turns a network empty-state entity into the UI model, wrapping any server-sent text in
 * Label.Text.
 */
package notifications.mapping

import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import com.syletia.comms.notificationhub.core.network.entity.EmptyStateEntity
import com.syletia.comms.notificationhub.ui.common.Label
import model.NotificationsEmptyState

internal object EmptyStateMapper {

    fun toEmptyState(emptyStateEntity: EmptyStateEntity): NotificationsEmptyState {
        // A null title falls back to the default string resource, so the result always has a
        // title. A null description stays null.
        return NotificationsEmptyState(
            title = emptyStateEntity.title?.let { content ->
                Label.Text(content)
            } ?: Label.Resource(NotificationHubCoreStrings.notification_hub_empty_state_title),
            description = emptyStateEntity.description?.let { content ->
                Label.Text(content)
            },
        )
    }
}
