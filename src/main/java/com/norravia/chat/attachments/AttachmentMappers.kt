package com.norravia.chat.attachments

import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import com.norravia.chat.databases.UndeliveredAttachment

/**
 * Yields null unless both apolloId and filename are set; apolloId is the uploaded file's id.
 */
internal fun AttachmentModel.toChatAttachment() =
    if (apolloId != null && filename != null) ChatAttachment(
        filename = filename,
        fileId = apolloId,
    ) else null

/**
 * Same null rule as toChatAttachment, but also keeps the local uri so an undelivered attachment
 * can be resent.
 */
internal fun AttachmentModel.toUndeliveredAttachment() =
    if (apolloId != null && filename != null) UndeliveredAttachment(
        filename = filename,
        fileId = apolloId,
        fileUrl = uri.toString(),
    ) else null
