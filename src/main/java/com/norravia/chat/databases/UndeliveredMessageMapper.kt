/*
 * Turns a queued unsent message row into a ConversationMessage.
 */
package com.norravia.chat.databases

import com.norravia.chat.models.ConversationMessage

internal fun UndeliveredMessageModel.toConversationMessage(state: ConversationMessage.State): ConversationMessage {
    val id = this.id.toString()
    val conversationId = conversationId
    val result = text
    val timestamp = timestamp
    // Null attachments stay null, not empty.
    val attachments = attachments?.map { attachment -> attachment.toConversationAttachment() }
    // Sender id is blank and the state comes from the caller, not the row.
    return ConversationMessage(id, conversationId, senderId = "", text = result, time = timestamp, state = state, attachments = attachments)
}
