/*
 * Shows one chat attachment full-size in the gallery. Attachments flagged as images load from
 * their URL into a zoomable image with a progress indicator. Any other attachment gets a document
 * icon with its name underneath. Each branch tags its visible element with a semantics property,
 * either the image URL or the document icon vector, so the rendered node records what it shows.
 */
package com.norravia.chat.attachments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ZoomableImage
import com.norravia.chat.design.components.DefaultProgressIndicator
import com.norravia.chat.design.imageUrl
import com.norravia.chat.design.imageVector
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Content
import com.norravia.nexus.icons.nexusicons.content.Document

/**
 * Fills the available space and centres its content. The single choice between the two branches is
 * `attachment.isImage`; no other field of the attachment decides the layout.
 */
@Composable
internal fun AttachmentsGalleryPreview(
    modifier: Modifier = Modifier,
    attachment: ConversationAttachment
) {
    // `clipToBounds` cuts off anything drawn outside the box, such as an image that is scaled
    // larger than the preview area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        if (attachment.isImage) {
            // The Coil request takes its context from the composition and enables a crossfade. The
            // `content` slot passes a progress indicator to `ZoomableImage`.
            ZoomableImage(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // `mergeDescendants = false` keeps this node's semantics separate instead of
                    // folding child nodes into it, so the `imageUrl` property stays on the image
                    // node.
                    attachmentSemantics(attachment)
                },
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(attachment.url)
                        .crossfade(true)
                        .build()
                ),
                content = {
                    DefaultProgressIndicator(color = ChatColors.backgroundGlobalPrimary)
                }
            )
        } else {
            DocumentImage(attachment.name)
        }
    }
}

/**
 * Records the attachment URL on the semantics node, the same URL the painter loads.
 */
private fun SemanticsPropertyReceiver.attachmentSemantics(
    attachment: ConversationAttachment
) {
    imageUrl = attachment.url
}

/**
 * Records the document icon vector on the semantics node. The `Icon` below draws that same vector.
 */
private fun SemanticsPropertyReceiver.documentSemantics() {
    imageVector = NexusIcons.Content.Document
}

@Composable
private fun DocumentImage(name: String) {
    // The column wraps its content and is centred by the parent `Box`. The `-64dp` vertical offset
    // then lifts the icon and name above the true centre.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .offset(y = (-64).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `contentDescription` is null, so the icon has no spoken description of its own;
        // `documentSemantics` adds the vector property instead.
        Icon(
            imageVector = NexusIcons.Content.Document,
            contentDescription = null,
            modifier = Modifier
                .size(148.dp)
                .semantics(mergeDescendants = false) {
                    documentSemantics()
                },
            tint = ChatColors.backgroundGlobalPrimary
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The name fills the column width, minus 16dp on each side, and is centre-aligned, so long
        // names wrap inside those margins.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = TextStyles.p3Bold.copy(
                color = ChatColors.backgroundGlobalPrimary
            ),
            text = name,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Design-time preview that calls the public entry point with a sample attachment named
 * `document.pdf`.
 */
@Preview
@Composable
private fun AttachmentsGalleryDocumentPreview() {
    AttachmentsGalleryPreview(
        attachment = ConversationAttachment(name = "document.pdf", url = "url")
    )
}
