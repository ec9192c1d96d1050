package com.norravia.chat.attachments

import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import com.norravia.chat.databases.UndeliveredAttachment

/**
 * Yields null unless both apolloId and filename are set; note filename becomes the full URI and
 * apolloId the thumbnail URI.
 */
internal fun AttachmentModel.toChatAttachment() =
    if (apolloId != null && filename != null) ChatAttachment(
        fullURI = filename,
        thumbnailURI = apolloId,
    ) else null

/**
 * Same null rule as toChatAttachment, but also keeps the local uri so an undelivered attachment
 * can be resent.
 */
internal fun AttachmentModel.toUndeliveredAttachment() =
    if (apolloId != null && filename != null) UndeliveredAttachment(
        fullURI = filename,
        thumbnailURI = apolloId,
        localUri = uri.toString(),
    ) else null
