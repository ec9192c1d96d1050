/*
 * Maps a network notification entity to the domain model, copying most fields directly and
 * deriving the time-based ones.
 */
package notifications.mapping

import com.syletia.comms.notificationhub.core.network.entity.NotificationEntity
import notifications.model.Notification
import notifications.time.TimeProvider

internal object NotificationMapper {

    fun toNotification(notificationEntity: NotificationEntity): Notification {
        // The category uses elapsed time, computed as now minus createdAt. For example, if now is
        // 10000 and createdAt is 4000, CategoryMapper receives 6000, so mapping the same entity
        // later can give a different category.
        return Notification(
            id = notificationEntity.id,
            date = notificationEntity.date,
            status = notificationEntity.status,
            type = notificationEntity.type.value,
            category = CategoryMapper.fromElapsedTime(TimeProvider.currentTimeMillis() - notificationEntity.createdAt),
            isCompatible = CompatibilitySection.fromTimestamp(notificationEntity.createdAt),
            body = notificationEntity.body,
            title = notificationEntity.title,
        )
    }
}
