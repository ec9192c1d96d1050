package com.solrarel.plush.push

import android.app.PendingIntent
import android.content.Context
import com.solrarel.plush.model.PushExtras

/**
 * Builds intents that report notification opens and dismissals to the SDK, optionally carrying the
 * caller's original intent inside.
 */
interface NotificationIntentFactory {

    companion object {
        private var instance: NotificationIntentFactory? = null
        /**
         * Lazily creates one shared instance on first call, without synchronization.
         */
        fun getFactory(): NotificationIntentFactory {
            if (instance == null) {
                instance = NotificationIntentFactoryImpl()
            }
            return instance!!
        }
    }

    /**
     * Create a [PendingIntent] based on the [NotificationIntentParameters] supplied.
     * The PendingIntent returned will launch a [BroadcastActivity].
     * @param context The context to use.
     * @param notificationIntentParameters The parameters for the intent.
     * @param intent Existing [PendingIntent] to wrap
     * @param extras The push extras.
     * @return The PendingIntent to launch the [BroadcastActivity].
     */
    fun createContentIntent(
        context: Context?,
        notificationIntentParameters: NotificationIntentParameters,
        intent: PendingIntent?,
        extras: PushExtras? = null
    ): PendingIntent?

    /**
     * Create a [PendingIntent] based on the [NotificationIntentParameters] supplied.
     * The PendingIntent returned will send a broadcast to [CoreReceiver].
     * @param context The context to use.
     * @param notificationIntentParameters The parameters for the intent.
     * @param intent Existing [PendingIntent] to wrap
     * @param extras The push extras.
     * @return The PendingIntent that sends the broadcast.
     */
    fun createDeleteIntent(
        context: Context?,
        notificationIntentParameters: NotificationIntentParameters,
        intent: PendingIntent?,
        extras: PushExtras? = null
    ): PendingIntent?
}
