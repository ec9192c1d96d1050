package com.solrarel.plush.layout

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.layout.PushResources
import com.solrarel.plush.NotificationConfig
import com.solrarel.plush.RepositoryModule
import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.push.GroupedNotificationsManager

/**
 * Turns push messages into notifications: which channel a push goes to, whether it is shown, its
 * id, and the notification itself (built by the library's notification sender from a
 * [NotificationConfig]). Apps subclass it to route their own categories.
 */
open class PlushFactory(val context: Context) {

    private val pushResources: PushResources by lazy {
        RepositoryModule.getDependencies().createPlushSession(context)
    }

    /** The channel a push is posted in: the one it names, else "default". */
    open fun getChannelId(pushExtras: PushExtras): String = pushExtras.channelId.ifEmpty { "default" }

    /** A push is shown while notifications are enabled in the library's configuration. */
    open fun shouldShowNotification(pushExtras: PushExtras): Boolean =
        RepositoryModule.config?.isNotificationsEnabled ?: false

    /** The tag a chat push is posted under (its conversation); [defaultConversationId] otherwise. */
    open fun getMessage(pushExtras: PushExtras, defaultConversationId: String = ""): String = defaultConversationId

    /** Whether a threaded push shows its thread's lines (messaging style) rather than its own text. */
    open fun useThreadStyle(pushExtras: PushExtras): Boolean = false

    open fun getNotificationId(pushExtras: PushExtras): Int =
        RepositoryModule.getDependencies().createPlushRequest(context).nextNotificationId()

    open fun buildNotification(pushExtras: PushExtras, notificationId: Int): Notification {
        val notification = RepositoryModule.getDependencies().getNotificationUtil().buildStyledNotification(
            context,
            NotificationCompat.BigTextStyle().bigText(pushExtras.alert),
            pushExtras.pushBundle,
            emptyMap(),
            notificationConfig(pushExtras, notificationId),
        )
        if (useThreadStyle(pushExtras) && pushExtras.threadKey.isNotEmpty()) {
            val thread = GroupedNotificationsManager.getManager(context)
                .getThreads(pushExtras.groupKey)[pushExtras.threadKey]
            thread?.let {
                return NotificationCompat.Builder(context, notification).setStyle(it.style).build()
            }
        }
        return notification
    }

    /** The summary of a group (the sender's inbox-style build): its pushes' alerts as lines, and their count. */
    open fun createSummaryNotification(pushItems: List<PushExtras>, notificationId: Int, groupKey: String): Notification? {
        val last = pushItems.lastOrNull() ?: return null
        val config = notificationConfig(last, notificationId).copy(
            groupKey = groupKey,
            groupLines = pushItems.map { it.alert },
            summaryText = pushItems.size.toString(),
        )
        return RepositoryModule.getDependencies().getNotificationUtil().buildNotification(context, config)
    }

    protected fun notificationConfig(pushExtras: PushExtras, notificationId: Int): NotificationConfig {
        val plushConfig = RepositoryModule.config
        return NotificationConfig(
            notificationId = notificationId,
            title = pushExtras.title,
            text = pushExtras.alert,
            notificationChannelId = getChannelId(pushExtras),
            isChatMessage = pushExtras.isChatMessage,
            isDismissible = pushExtras.isDismissible,
            isSilent = pushExtras.isSilent,
            largeIconUrl = pushResources.getLargeIconUrl(pushExtras),
            smallIconRes = plushConfig?.smallIcon?.takeIf { it != 0 } ?: pushResources.getDefaultContextIcon(),
            accentColor = plushConfig?.let { it.getPushExtrasColor(pushExtras) ?: it.accentColor }
                ?: com.solrarel.plush.PlushConfig.defaultAccentColor,
            priority = NotificationCompat.PRIORITY_DEFAULT,
            groupKey = pushExtras.groupKey,
            threadKey = pushExtras.threadKey,
            mainDeeplink = pushExtras.mainDeeplink,
        )
    }
}
