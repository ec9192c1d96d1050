/*
 * Builds the PendingIntents attached to push notifications: a content intent passed to
 * BroadcastActivity and a delete intent broadcast straight to CoreReceiver. Both carry an opened
 * or dismissed action, the notification id, group and thread keys, the optional push payload and
 * the caller's original PendingIntent as an extra, with group flags added last. Flags are chosen
 * once per instance from the SDK level.
 */
package com.solrarel.plush.push

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.notification.util.AndroidUtil
import com.solrarel.plush.RepositoryModule
import com.solrarel.plush.activity.BroadcastActivity
import com.solrarel.plush.di.SdkIntProvider
import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.receivers.CoreReceiver
import java.util.UUID

open class NotificationIntentFactoryImpl(
    sdkIntProvider: SdkIntProvider = RepositoryModule.getDependencies().getSdkIntProvider(),
    private val androidUtil: AndroidUtil = RepositoryModule.getDependencies().getAndroidUtil()
) : NotificationIntentFactory {

    /**
     * FLAG_IMMUTABLE exists from API 23 (M), so older devices get only FLAG_CANCEL_CURRENT, which
     * replaces any matching earlier PendingIntent.
     */
    private val pendingIntentFlags = if (sdkIntProvider.getSdkInt() < Build.VERSION_CODES.M) {
        PendingIntent.FLAG_CANCEL_CURRENT
    } else {
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    }

    override fun createContentIntent(
        context: Context?,
        notificationIntentParameters: NotificationIntentParameters,
        intent: PendingIntent?,
        extras: PushExtras?,
    ): PendingIntent? {
        val contentIntent = androidUtil.createIntent(context, CoreReceiver::class.java)
        contentIntent.action = "com.solrarel.plush.action.CORE_PUSH_OPENED"
        // A random category makes every intent unequal under Intent.filterEquals, so
        // FLAG_CANCEL_CURRENT does not cancel an earlier notification's intent that shares the
        // same request code.
        contentIntent.addCategory(UUID.randomUUID().toString())
        with(contentIntent) {
            putExtra("pn_id", notificationIntentParameters.notificationId)
            putExtra("pn_group", notificationIntentParameters.groupKey)
            putExtra("pn_thread", notificationIntentParameters.threadKey)
            putExtra("pn_ui_element", "main")
            putExtra("chosen_deeplink", notificationIntentParameters.chosenDeeplink)
            extras?.let {
                // The payload lands after pn_id, pn_group, pn_thread and chosen_deeplink, so
                // same-named bundle keys overwrite them; silent and pn_dismissible are set
                // afterwards and win.
                putExtras(extras.pushBundle)
                putExtra("silent", it.silentValue)
                putExtra("pn_dismissible", it.isDismissible)
            }
            intent?.let {
                // wrap original intent
                putExtra("com.solrarel.plush.extra.USER_NOTIFICATION_INTENT", it)
            }
            // This runs last, so a group summary reports dismissible true even when extras said
            // false.
            if (notificationIntentParameters.isGroup) {
                putExtra("pn_is_group", true)
                putExtra("pn_dismissible", true)
            }
        }
        return BroadcastActivity.createPendingIntent(context, notificationIntentParameters.notificationId, contentIntent, pendingIntentFlags)
    }

    override fun createDeleteIntent(
        context: Context?,
        notificationIntentParameters: NotificationIntentParameters,
        intent: PendingIntent?,
        extras: PushExtras?,
    ): PendingIntent {
        val deleteIntent = androidUtil.createIntent(context, CoreReceiver::class.java)
        deleteIntent.run {
            action = "com.solrarel.plush.action.CORE_PUSH_DISMISSED"
            addCategory(UUID.randomUUID().toString())
            putExtra("pn_id", notificationIntentParameters.notificationId)
            putExtra("pn_group", notificationIntentParameters.groupKey)
            putExtra("pn_thread", notificationIntentParameters.threadKey)
            extras?.let { putExtras(it.pushBundle); putExtra("pn_dismissible", it.isDismissible) }
            intent?.let {
                // wrap original intent
                putExtra("com.solrarel.plush.extra.USER_NOTIFICATION_INTENT", it)
            }
            if (notificationIntentParameters.isGroup) {
                putExtra("pn_is_group", true)
                putExtra("pn_dismissible", true)
            }
        }
        // notificationId is the request code, so the summary's intents use 0.
        return PendingIntent.getBroadcast(context, notificationIntentParameters.notificationId, deleteIntent, pendingIntentFlags)
    }
}
