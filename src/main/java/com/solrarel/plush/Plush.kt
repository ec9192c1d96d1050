package com.solrarel.plush

import androidx.core.app.NotificationManagerCompat
import com.solrarel.plush.di.PlushComponent

/**
 * The push library's entry point: started once with the app's [PlushConfig], it creates the
 * configured notification channels and answers whether notifications can be shown.
 */
object Plush {

    /** The push library's version, which the trackers send with every event as "plushVer". */
    const val VERSION: String = "1.0.0"

    val config: PlushConfig? get() = RepositoryModule.config

    fun dependencies(): PlushComponent = RepositoryModule.getDependencies()

    fun init(config: PlushConfig) {
        RepositoryModule.config = config
        val sender = dependencies().getNotificationUtil()
        config.obsoleteNotificationChannelIds.forEach { sender.deleteChannel(config.application, it) }
        config.activeNotificationChannels.forEach { sender.createChannel(config.application, it) }
    }

    /** The messaging token last handed over, or "" when there is none. */
    fun getFcmToken(): String = config?.fcmToken.orEmpty()

    fun setFcmToken(token: String) {
        config?.fcmToken = token
    }

    fun areNotificationsEnabled(): Boolean = config?.let {
        NotificationManagerCompat.from(it.application).areNotificationsEnabled()
    } ?: false

    fun isChannelEnabled(channelId: String): Boolean = config?.let {
        dependencies().getNotificationUtil().isChannelEnabled(it.application, channelId)
    } ?: false
}
