package app.pushevents

import com.solrarel.plush.model.PushExtras
import java.util.concurrent.CopyOnWriteArrayList
import log.Logger

/**
 * Tells the app's listeners about push messages: each one received (silent ones too), each
 * notification opened, and each push that could not be shown.
 */
object PushEventDispatcher {

    interface Listener {
        fun onPush(pushExtras: PushExtras) {}
        fun onOpened(deeplink: String) {}
        fun onError(message: String, origin: String, code: String) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun notifyPush(pushExtras: PushExtras) {
        listeners.forEach { it.onPush(pushExtras) }
    }

    fun notifyOpened(deeplink: String) {
        listeners.forEach { it.onOpened(deeplink) }
    }

    fun notifyError(message: String, origin: String, code: String) {
        Logger.logError(message, origin, code)
        listeners.forEach { it.onError(message, origin, code) }
    }
}
