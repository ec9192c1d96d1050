package com.solrarel.plush

import android.app.NotificationManager

/**
 * Notification channel configuration
 *
 * <a href="https://developers.google.com/android/reference/com/google/firebase/messaging/RemoteMessage.Notification#getChannelId()">This</a>
 * should mimic the {@code channelId} used by a remote push notification.
 *
 * @property id notification channel identifier
 * @property name notification channel name
 * @property importance notification channel importance, use [NotificationManager.IMPORTANCE_*]
 * constants
 * @property description notification channel description
 *
 * @see <a href="https://developer.android.com/develop/ui/views/notifications/channels">Create and manage notification channels</a>
 */
data class NotificationChannelConfig(
    val id: String,
    val name: String,
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    val description: String? = null,
) {
    /**
     * Used as the default for activeNotificationChannels. Its id, "default", is the channelId a
     * remote push must carry to land in this channel.
     */
    companion object {
        val default: NotificationChannelConfig =
            NotificationChannelConfig(
                id = "default",
                name = "Push notifications",
                importance = NotificationManager.IMPORTANCE_DEFAULT,
            )
    }
}
