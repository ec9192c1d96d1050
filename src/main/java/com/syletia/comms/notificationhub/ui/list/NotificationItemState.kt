package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import model.HubNotification

/**
 * Only notification is part of equals; read and selected are Compose state that can change on the
 * same instance. selected is whether the item's menu is open.
 */
data class NotificationItemState(val notification: HubNotification) {
    var read: Boolean by mutableStateOf(notification.isRead)
    var selected: Boolean by mutableStateOf(false)

    /** The notification as the row and the details sheet show it. */
    val content: HubNotification get() = notification
    val notificationDetails: HubNotification get() = notification

    val isRead: Boolean get() = read
    val isUnread: Boolean get() = !read
    val isDropdownExpanded: Boolean get() = selected

    fun updateReadState(read: Boolean) {
        this.read = read
    }

    fun updateExpandedState(expanded: Boolean) {
        selected = expanded
    }
}
