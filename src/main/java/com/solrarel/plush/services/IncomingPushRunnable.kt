/*
 * Handles one incoming push. It announces the push to listeners on the main thread, then, unless
 * the push is silent, lets the configured factory decide whether to build and post a notification.
 * Posting wraps the content and delete intents, chooses a tag, cancels an earlier chat
 * notification that has the same tag, and registers grouped pushes with the grouped-notifications
 * manager. Failures while showing are reported to the event dispatcher rather than thrown.
 */
package com.solrarel.plush.services

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.solrarel.plush.RepositoryModule
import com.solrarel.plush.layout.PlushFactory
import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.push.GroupedNotificationsManager
import com.solrarel.plush.push.NotificationIntentFactory
import com.solrarel.plush.push.NotificationIntentParameters
import log.Logger
import app.notification.util.NotificationSender
import app.pushevents.PushEventDispatcher

open class IncomingPushRunnable(
    private val context: Context,
    private val pushExtras: PushExtras,
    private val plushFactory: PlushFactory? = RepositoryModule.config?.factory,
    private val notificationUtil: NotificationSender = RepositoryModule.getDependencies().getNotificationUtil(),
    private val groupedNotificationsManager: GroupedNotificationsManager = GroupedNotificationsManager.getManager(
        context
    ),
    private val notificationIntentFactory: NotificationIntentFactory = NotificationIntentFactory.getFactory()
) : Runnable {
    constructor(context: Context, bundle: Bundle) : this(context, PushExtras.fromBundle(bundle))

    override fun run() {
        // The dispatch is posted to the main looper, so listeners run on the main thread wherever
        // run() executes. It happens before the silent check, so silent pushes are announced too.
        createMainHandler().post { PushEventDispatcher.notifyPush(pushExtras) }

        if (pushExtras.isSilent) return

        // Any exception from deciding or showing is caught and reported. A missing factory is
        // reported separately, together with the push alert.
        plushFactory?.let { factory ->
            runCatching {
                if (factory.shouldShowNotification(pushExtras)) {
                    showNotification(factory)
                }
            }.onFailure { error ->
                PushEventDispatcher.notifyError(
                    "Cannot display notification. Error: ${Logger.formatError(error)}",
                    "IncomingPushRunnable::run",
                    "CANNOT_DISPLAY_NOTIFICATION"
                )
            }
        } ?: run {
            PushEventDispatcher.notifyError(
                "PlushFactory is null. Unable to display notification: ${pushExtras.alert}",
                "IncomingPushRunnable::run",
                "PLUSH_FACTORY_NULL"
            )
        }

    }

    private fun showNotification(factory: PlushFactory) {
        if (pushExtras.threadKey.isNotEmpty()) {
            groupedNotificationsManager.updateThread(pushExtras)
        }

        // Threaded notifications always share the same id
        val notificationId = if (pushExtras.threadKey.isNotEmpty()) 1 else factory.getNotificationId(pushExtras)
        val notification = factory.buildNotification(pushExtras, notificationId)

        val intentParameters = NotificationIntentParameters(
            notificationId,
            pushExtras.groupKey,
            pushExtras.threadKey,
            pushExtras.mainDeeplink,
            false
        )
        // Both intent factories receive the intent the factory already set, together with the id,
        // group, thread and deeplink, and their results replace it on the notification.
        notification.contentIntent =
            notificationIntentFactory.createContentIntent(
                context = context,
                notificationIntentParameters = intentParameters,
                intent = notification.contentIntent,
                extras = pushExtras
            )
        notification.deleteIntent =
            notificationIntentFactory.createDeleteIntent(
                context,
                intentParameters,
                notification.deleteIntent,
                pushExtras
            )

        val message = factory.getMessage(pushExtras)

        // A chat push whose message already tags a shown notification cancels that notification
        // before posting again under the same tag.
        if (isChatNotification(pushExtras, message) && canShowNotification(message)) {
            notificationUtil.cancelByTag(context, message)
        }

        // For chat pushes the tag is the message; otherwise it is the group key followed by the
        // thread key, so group "g" and thread "t" give the tag "gt".
        notificationUtil.postNotification(
            context,
            resolveMessage(pushExtras, message),
            notificationId,
            notification
        )

        // Only pushes with a group key are recorded, after posting, under the id just used.
        if (pushExtras.groupKey.isNotEmpty()) {
            groupedNotificationsManager.addNotification(notificationId, pushExtras)
        }
    }

    private fun createMainHandler() = Handler(Looper.getMainLooper())

    private fun resolveMessage(pushExtras: PushExtras, message: String) =
        if (isChatNotification(pushExtras, message)) message else getFallbackMessage(pushExtras)

    private fun canShowNotification(message: String) =
        notificationUtil.hasNotificationWithTag(context, message)

    /** Other pushes post under their group and thread, the tag the grouped-notifications manager cancels. */
    private fun getFallbackMessage(pushExtras: PushExtras) = pushExtras.groupKey + pushExtras.threadKey

    /**
     * A blank message such as "  " makes even a chat push use the fallback tag and skip the
     * cancel.
     */
    private fun isChatNotification(pushExtras: PushExtras, message: String) =
        pushExtras.isChatMessage && message.isNotBlank()
}
