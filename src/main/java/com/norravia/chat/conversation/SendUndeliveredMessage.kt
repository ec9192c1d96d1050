/*
 * Wraps a message text and its attachments into an UndeliveredMessageModel stamped with the
 * current time and a fresh random UUID, then passes it to continueAnswerMessage.
 */
package com.norravia.chat.conversation

import com.norravia.chat.attachments.toUndeliveredAttachment
import com.norravia.chat.attachments.AttachmentModel
import com.norravia.chat.databases.UndeliveredMessageModel
import java.time.OffsetDateTime
import java.util.UUID

suspend fun ChatConversationViewModel.sendUndeliveredMessage(
    attachmentsToSend: List<AttachmentModel>?,
    conversationId: String,
    messageText: String
) {
    val timestamp = OffsetDateTime.now()
    val id = UUID.randomUUID().toString()
    // A null attachment list stays null, and attachments whose conversion returns null are
    // dropped.
    val undeliveredMessage = UndeliveredMessageModel(
        0L,
        conversationId,
        timestamp,
        messageText,
        id,
        false,
        attachmentsToSend?.mapNotNull { attachment -> attachment.toUndeliveredAttachment() }
    )

    continueAnswerMessage(conversationId, undeliveredMessage)
}
