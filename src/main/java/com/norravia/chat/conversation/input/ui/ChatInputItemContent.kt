/*
 * Renders one attachment preview inside a lazy list item, sends retries and removals to the chat
 * input view model, and opens all other attachments in the gallery activity.
 */
package com.norravia.chat.conversation.input.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.chat.attachments.AttachmentModel
import com.norravia.chat.attachments.AttachmentsGalleryActivity
import com.norravia.chat.conversation.input.ChatInputViewModel

/**
 * Serves as the item content lambda of a lazy list, which passes in its item scope and the index
 * of the item to draw.
 */
private class ChatInputItemContent(
    private val items: List<AttachmentModel>,
    private val viewModel: ChatInputViewModel,
    private val previewSize: Float,
    private val context: Context,
) : @Composable LazyItemScope.(Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws if the list reports more items than this list holds.
        val attachment = items[index]
        AttachmentViewEntry(
            modifier = with(scope) { Modifier.animateItemPlacement() },
            previewSize = previewSize,
            attachment = attachment,
            onPreview = {
                // Failed uploads are retried; otherwise the attachment opens in the gallery
                if (it.isError) {
                    // Content is loaded through the held context before the retry is requested.
                    val content = it.loadContent(context)
                    viewModel.retryUploadingAttachment(content)
                } else {
                    AttachmentsGalleryActivity.open(context, it.filename, it.uri.toString())
                }
            },
            onRemove = viewModel::removeAttachments,
        )
    }
}
