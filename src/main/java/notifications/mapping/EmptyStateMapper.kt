package notifications.mapping

import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import com.syletia.comms.notificationhub.core.network.entity.EmptyStateEntity
import notifications.model.EmptyState
import notifications.model.UiText

internal object EmptyStateMapper {

    /**
     * A null title falls back to the bundled empty-state title string, while a null description
     * stays null, so the title is never missing.
     */
    fun toEmptyState(emptyStateEntity: EmptyStateEntity): EmptyState {
        return EmptyState(
            title = emptyStateEntity.title?.let { content ->
                UiText.Plain(content)
            } ?: UiText.Resource(NotificationHubCoreStrings.notification_hub_empty_state_title),
            description = emptyStateEntity.description?.let { content ->
                UiText.Plain(content)
            },
        )
    }
}
