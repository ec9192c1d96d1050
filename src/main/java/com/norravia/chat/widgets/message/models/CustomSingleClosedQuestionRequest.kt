package com.norravia.chat.widgets.message.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The answer to a closed question in a chat, sent to the question's destination. */
@Serializable
data class CustomSingleClosedQuestionRequest(
    val conversationId: String,
    val messageId: String,
    val questionId: String,
    val optionId: String,
    val value: JsonElement,
)
