/*
 * Opens the attachments gallery for a tapped attachment. The attachment's isImage flag picks which
 * of the view model's two lists the gallery shows, and the gallery starts at the attachment's
 * position in that list.
 */
package com.norravia.chat.conversation.ui

import android.content.Context
import com.norravia.chat.attachments.AttachmentsGalleryActivity
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.conversation.ChatConversationViewModel

internal class AttachmentClickHandler(
    private val viewModel: ChatConversationViewModel,
    private val context: Context
) : (ConversationAttachment) -> Unit {
    override fun invoke(attachment: ConversationAttachment) {
        // If the chosen getter returns null, no gallery opens. An attachment missing from the list
        // starts the gallery at 0, since indexOf's -1 becomes 0.
        when (attachment.isImage) {
            true -> viewModel.getSentAttachmentsList()
            false -> viewModel.getUnsentAttachmentsList()
        }?.let { attachments ->
            val initialIndex = attachments.indexOf(attachment).takeIf { it >= 0 } ?: 0
            AttachmentsGalleryActivity.start(context, attachments, initialIndex)
        }
    }
}
