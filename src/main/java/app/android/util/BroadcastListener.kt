/*
 * Wraps one BroadcastReceiver that listens for a fixed set of actions and hands each matching
 * intent with a non-null action to the subclass's onActionReceived. Callers pair register and
 * unregister on a context. Both calls swallow any exception, so a failure such as unregistering a
 * receiver that was never registered passes silently.
 */
package app.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

abstract class BroadcastListener(firstAction: String, vararg actions: String) {
    private val actions = mutableListOf(*(arrayOf(firstAction) + actions))

    private val receiver = ActionReceiver()

    inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            val action = intent.action ?: return
            // The action is checked again here even though the filter built in register already
            // limits delivery to these actions.
            if (actions.contains(action)) {
                onActionReceived(context, intent)
            }
        }
    }

    fun register(context: Context) {
        val filter = IntentFilter()
        actions.forEach(filter::addAction)
        runCatching {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun unregister(context: Context) {
        runCatching { context.unregisterReceiver(receiver) }
    }

    abstract fun onActionReceived(context: Context, intent: Intent)
}
