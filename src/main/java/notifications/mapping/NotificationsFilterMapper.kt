/*
 * Maps a network filter entity to the domain filter, copying its fields directly.
 */
package notifications.mapping

import com.syletia.comms.notificationhub.core.network.entity.NotificationsFilterEntity
import notifications.model.NotificationsFilter

internal object NotificationsFilterMapper {

    fun toFilter(notificationsFilterEntity: NotificationsFilterEntity): NotificationsFilter {
        // A missing empty state stays null. A present one goes through EmptyStateMapper, which
        // supplies a default title when the server sends none.
        return NotificationsFilter(
            name = notificationsFilterEntity.name,
            displayName = notificationsFilterEntity.displayName,
            isSelected = notificationsFilterEntity.isSelected,
            categoryId = notificationsFilterEntity.categoryId,
            emptyState = notificationsFilterEntity.emptyState?.let { content ->
                EmptyStateMapper.toEmptyState(content)
            },
        )
    }
}
