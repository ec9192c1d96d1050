package com.syletia.comms.notificationhub.core.domain

import model.HubNotification
import model.NotificationsFilter

/**
 * Kotlin form of NotificationHubRepository.java (its decompiled suspend form, which Kotlin callers
 * can't call). loadUnreadCount answers the inbox's filters and clearNotifications the count of new
 * notifications, as their callers read them.
 */
interface NotificationHubRepository {
    /**
     * The cursor is the paging position and limit caps the page size; nothing here checks either
     * value.
     */
    suspend fun fetchNotifications(limit: Int, cursor: String?, filter: NotificationsFilter?): Result<List<HubNotification>>

    suspend fun loadUnreadCount(): Result<List<NotificationsFilter>>

    suspend fun clearNotifications(): Result<String>

    suspend fun markNotificationRead(id: String, read: Boolean): Result<Unit>
}
