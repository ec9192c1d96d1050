/*
 * Converts a stored undelivered attachment into the two attachment forms used elsewhere: one keyed
 * by file id, one by URL.
 */
package com.norravia.chat.databases

import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment

/**
 * fileUrl is dropped here.
 */
internal fun UndeliveredAttachment.toChatAttachment(): ChatAttachment {
    return ChatAttachment(
        filename = filename,
        fileId = fileId
    )
}

internal fun UndeliveredAttachment.toConversationAttachment(): ConversationAttachment {
    return ConversationAttachment(
        name = filename,
        url = fileUrl
    )
}
