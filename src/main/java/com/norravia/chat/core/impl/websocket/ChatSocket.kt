package com.norravia.chat.core.impl.websocket

/** The chat's websocket connection (ChatWebSocketServiceImpl). */
interface ChatSocket {
    /** Reads the websocket settings and follows the app's lifecycle; connects nothing yet. */
    fun initialize()

    fun openConnection()

    fun closeConnection(reason: String)

    fun isConnectionOpen(): Boolean
}
