/*
 * Groups one ad's message thread with the respondent's block state, read-only status and buyer
 * role.
 */
package com.norravia.chat.core.models

import com.norravia.chat.core.models.serializers.ChatConversationSerializer
import kotlinx.serialization.Serializable

/**
 * ChatConversationSerializer defines the encoded shape, so it follows that class, not these
 * property names.
 */
@Serializable(ChatConversationSerializer::class)
data class ChatConversation(
    val id: String,
    val adId: String,
    val messages: List<ChatMessage>,
    val respondentId: String,
    val isRespondentBlocked: Boolean,
    val isReadOnly: Boolean,
    val isBuyer: Boolean,
    val categoryName: String?
)
