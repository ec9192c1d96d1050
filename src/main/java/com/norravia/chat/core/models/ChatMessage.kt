/*
 * Models a single chat message with its creation time, optional read time and optional
 * attachments.
 */
package com.norravia.chat.core.models

import com.norravia.chat.core.models.serializers.ChatMessageSerializer
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * OffsetDateTime has no built-in kotlinx serializer, so ChatMessageSerializer controls how the
 * whole message is encoded and decoded.
 */
@Serializable(with = ChatMessageSerializer::class)
data class ChatMessage(
    val id: String,
    val userId: String,
    val createdAt: OffsetDateTime,
    val readAt: OffsetDateTime?,
    val text: String,
    val attachments: Map<String, String>?,
)
