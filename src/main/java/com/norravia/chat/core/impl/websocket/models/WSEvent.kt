package com.norravia.chat.core.impl.websocket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One message on the chat socket: the event's name and its data, decoded by the listener for that name. */
@Serializable
data class WSEvent(
    val event: String,
    val data: JsonElement? = null,
)
