/*
 * A process-wide fan-out hub: callers register data and analytics listeners, and each report or
 * dispatch call forwards its arguments to every registered listener of the matching kind. No
 * listener is ever removed here, and calls made before a listener registers do not reach it.
 */
package analytics.dispatch

import android.content.Context
import android.os.Bundle
import listeners.AnalyticsListener
import listeners.DataListener

object EventDispatcher {
    /**
     * Hash sets ignore a second registration of the same listener, so it is notified once per
     * event; notification order follows hashing, not registration order.
     */
    private val dataListeners = hashSetOf<DataListener>()
    private val analyticsListeners = hashSetOf<AnalyticsListener>()

    fun reportError(stackTrace: String, methodName: String, errorName: String) {
        for (analyticsListener in analyticsListeners) {
            analyticsListener.onErrorReported(stackTrace, methodName, errorName)
        }
    }

    fun dispatchData(context: Context, data: Bundle) {
        for (dataListener in dataListeners) {
            dataListener.onDataReceived(context, data)
        }
    }

    fun dispatchTokenAdded(context: Context, token: String) {
        for (analyticsListener in analyticsListeners) {
            analyticsListener.onTokenAdded(context, token)
        }
    }

    fun dispatchTokenRefreshed(context: Context, token: String) {
        for (analyticsListener in analyticsListeners) {
            analyticsListener.onTokenRefreshed(context, token)
        }
    }

    fun dispatchTokenRemoved(context: Context, token: String) {
        for (analyticsListener in analyticsListeners) {
            analyticsListener.onTokenRemoved(context, token)
        }
    }

    fun addDataListener(dataListener: DataListener) {
        dataListeners.add(dataListener)
    }

    fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        analyticsListeners.add(analyticsListener)
    }
}
