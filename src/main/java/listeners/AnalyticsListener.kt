package listeners

import android.content.Context

/** Told by analytics.dispatch.EventDispatcher of push-token changes and reported errors. */
interface AnalyticsListener {
    fun onTokenAdded(context: Context, token: String)

    fun onTokenRefreshed(context: Context, token: String)

    fun onTokenRemoved(context: Context, token: String)

    fun onErrorReported(stackTrace: String, methodName: String, errorName: String)
}
