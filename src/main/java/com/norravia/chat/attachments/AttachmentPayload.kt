/*
 * Bundles an attachment model with its raw bytes and optional file name.
 */
package com.norravia.chat.attachments

class AttachmentPayload(
    val attachmentModel: AttachmentModel,
    val data: ByteArray,
    val fileName: String?,
)
