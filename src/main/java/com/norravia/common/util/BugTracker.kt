package com.norravia.common.util

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * Crash and error reporting for the whole app: messages and exceptions go to the log with the
 * custom keys set so far, so that a report says in which state the app was.
 */
open class BugTracker {

    private val keys = linkedMapOf<String, Any?>()

    var application: Application? = null
        private set

    open fun initialize(application: Application) {
        this.application = application
        putString("package", application.packageName)
        initialize(application as Context)
    }

    /** Starts the reporting service of a subclass (AppLogger); this one needs none. */
    open fun initialize(context: Context) = Unit

    open fun setUserId(s: String?) = putString("userId", s)

    open fun setUsername(s: String?) = putString("username", s)

    open fun logMessage(s: String?) = log(s)

    open fun setCustomKey(key: String, value: String) = putString(key, value)

    open fun setCustomKey(key: String, value: Int) = putInt(key, value)

    fun putString(key: String, value: String?) {
        keys[key] = value
    }

    fun putInt(key: String, value: Int) {
        keys[key] = value
    }

    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    open fun log(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    fun log(throwable: Throwable) = recordException(throwable)

    fun error(throwable: Throwable) = recordException(throwable)

    fun logError(throwable: Throwable) = recordException(throwable)

    fun logException(throwable: Throwable) = recordException(throwable)

    fun trackException(throwable: Throwable) = recordException(throwable)

    fun reportException(throwable: Throwable) = recordException(throwable)

    fun report(throwable: Throwable) = recordException(throwable)

    fun report(message: String?) {
        Log.e(TAG, "$message $keys")
    }

    open fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal $keys", throwable)
    }

    private companion object {
        const val TAG = "BugTracker"
    }
}
