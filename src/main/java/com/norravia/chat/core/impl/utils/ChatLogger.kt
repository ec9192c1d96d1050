package com.norravia.chat.core.impl.utils

import android.util.Log

/** The chat core's debug log, one tag per component; silent unless [enabled]. */
class ChatLogger(private val tag: String, private val enabled: Boolean) {

    fun log(message: String) {
        if (enabled) Log.d(tag, message)
    }

    class ChatLoggerFactory(private val enabled: Boolean) {
        fun create(tag: String) = ChatLogger(tag, enabled)
    }
}
