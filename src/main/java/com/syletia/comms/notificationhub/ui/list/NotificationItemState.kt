package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import model.HubNotification

/**
 * Only notification is part of equals; read and selected are Compose state that can change on the
 * same instance.
 */
data class NotificationItemState(val notification: HubNotification) {
    var read: Boolean by mutableStateOf(notification.isRead)
    var selected: Boolean by mutableStateOf(false)
}
