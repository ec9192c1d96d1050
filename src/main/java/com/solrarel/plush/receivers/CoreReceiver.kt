package com.solrarel.plush.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.pushevents.PushEventDispatcher
import com.solrarel.plush.push.GroupedNotificationsManager

/**
 * Receives the opens and dismissals of the library's notifications (sent by [BroadcastActivity]
 * and by the notifications' delete intents): drops the notification from its group, so the
 * group's summary stays in step, and tells the push listeners.
 */
class CoreReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val opened = intent.action == ACTION_OPENED
        if (!opened && intent.action != ACTION_DISMISSED) return
        val groupKey = intent.getStringExtra("pn_group").orEmpty()
        val threadKey = intent.getStringExtra("pn_thread").orEmpty()
        val id = intent.getIntExtra("pn_id", 0)
        if (groupKey.isNotEmpty()) {
            val manager = GroupedNotificationsManager.getManager(context)
            when {
                intent.getBooleanExtra("pn_is_group", false) -> manager.clearGroup(groupKey)
                threadKey.isNotEmpty() -> manager.removeThread(groupKey, threadKey)
                else -> manager.removeNotification(groupKey, threadKey, id)
            }
        }
        if (opened) {
            PushEventDispatcher.notifyOpened(intent.getStringExtra("chosen_deeplink").orEmpty())
        }
    }

    companion object {
        const val ACTION_OPENED = "com.solrarel.plush.action.CORE_PUSH_OPENED"
        const val ACTION_DISMISSED = "com.solrarel.plush.action.CORE_PUSH_DISMISSED"
    }
}
