package com.norravia.chat.core.impl.websocket.models

import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A typing event's data on the chat socket: who types in which conversation, and when (field names chosen). */
@Serializable
data class WSTypingEvent(
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("created_at") @Serializable(OffsetDateTimeSerializer::class) val timestamp: OffsetDateTime? = null,
)
