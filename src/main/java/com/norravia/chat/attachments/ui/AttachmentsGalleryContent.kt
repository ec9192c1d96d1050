/*
 * Builds a full-screen attachment viewer with a toolbar on top and, below it, either a single
 * preview or a swipeable pager that starts at the selected index. The singleItem flag decides the
 * toolbar title, whether a download action is passed and which body is shown.
 */
package com.norravia.chat.attachments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.design.ChatColors

@Composable
fun AttachmentsGalleryContent(
    modifier: Modifier = Modifier,
    index: Int,
    singleItem: Boolean,
    attachments: List<ConversationAttachment>,
    onCloseClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onPageChange: (Int) -> Unit,
) {
    // index must lie within attachments, because an out-of-range value throws here before anything
    // is drawn.
    val attachment = attachments[index]
    Column(
        modifier = modifier
            .safeDrawingPadding()
            .fillMaxSize()
            .background(ChatColors.backgroundBrandPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A title is shown only in pager mode and only for image attachments: a pager showing an
        // image gets its name, while a non-image or a single item gets no title.
        val title = if (singleItem || !attachment.isImage) null else attachment.name
        AttachmentsGalleryToolbar(
            title = title,
            onBack = onCloseClick,
            onDownload = if (singleItem) null else onDownloadClick,
        )
        when {
            singleItem -> AttachmentsGalleryPreview(attachment = attachment)
            else -> {
                AttachmentsGalleryPager(
                    attachments = attachments,
                    currentPage = index,
                    onPageChange = onPageChange,
                )
            }
        }
    }
}
