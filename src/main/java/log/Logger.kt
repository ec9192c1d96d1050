package log

import android.util.Log

/**
 * The push library's log: tagged debug, warning and error lines to logcat, and error reports
 * with the place and code they come from.
 */
object Logger {
    private const val TAG = "Plush"

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun error(error: Throwable) {
        Log.e(TAG, formatError(error), error)
    }

    /** The error's class and message on one line, e.g. "IllegalStateException: no channel". */
    fun formatError(error: Throwable): String = "${error.javaClass.simpleName}: ${error.message}"

    /** Reports [error], saying where it happened ([origin]) and under which [code]. */
    fun logError(error: String, origin: String, code: String) {
        Log.e(TAG, "[$code] $origin: $error")
    }
}
