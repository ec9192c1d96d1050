/*
 * Renders a message's attachments. It splits the list into images and documents by isImage. Images
 * go into a fixed-height grid of at most two rows of two, each loaded through Coil with
 * LoadingShimmer underneath until the load succeeds. Documents follow as a stack of tappable
 * surfaces. Taps from both sections go to the same attachmentClick callback, which receives the
 * tapped attachment.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.TextStyles
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Content
import com.norravia.nexus.icons.nexusicons.content.Document

/**
 * Composable that displays message attachments: images in a two-column grid of at most
 * two rows, followed by the documents, one clickable surface each.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChatMessageViewAttachments(
    attachments: List<ConversationAttachment>,
    isOwnMessage: Boolean,
    attachmentClick: (ConversationAttachment) -> Unit
) {
    // Separate images and documents
    val (images, documents) = run {
        // A single pass keeps each group in its original order. An empty list gives two empty
        // lists, so neither section below is composed.
        val imageList = mutableListOf<ConversationAttachment>()
        val documentList = mutableListOf<ConversationAttachment>()
        
        attachments.forEach { attachment ->
            if (attachment.isImage) {
                imageList.add(attachment)
            } else {
                documentList.add(attachment)
            }
        }
        
        imageList to documentList
    }

    // Display images in a grid (columns of 2) if there are any
    if (images.isNotEmpty()) {
        // Four cells, two rows of two, are the most the grid can show.
        val displayThresholdRemove = 4
        // This is negative or zero for four or fewer images, which leaves the overlay off. With 6
        // images it is 2.
        val itemsRemoved = images.size - displayThresholdRemove
        val columnCount = 2
        // Five images chunk into rows of 2, 2 and 1. The last row has one item whenever the count
        // is odd.
        val rows = images.chunked(columnCount)
        // The height is fixed at 190dp whatever the image count. The rows composed below split it
        // between them by weight.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
                .padding(
                    start = 2.dp,
                    top = 2.dp,
                    end = 2.dp
                ),
        ) {
            // Only chunks 0 and 1 are drawn, and later chunks are skipped. With two or fewer
            // images there is one row, which takes the whole height.
            rows.forEachIndexed { rowIndex, rowItems ->
                if(rowIndex < 2) {
                    // Equal weights give each composed row the same share of the 190dp.
                    Row(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // Each cell has weight 1, so a lone image in an odd last row spans the
                        // full row width.
                        rowItems.forEachIndexed { columnIndex, attachment ->
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .weight(1f)
                                    .testTag("imageView_${attachment.name}")
                                    .padding(2.dp)
                                    .background(
                                        color = ChatColors.imagePlaceholder
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The request is built from the attachment URL with crossfade
                                // enabled, so the image fades in once loaded.
                                val painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(attachment.url)
                                        .crossfade(true)
                                        .build(),
                                )
                                // The painter's state updates as loading proceeds, which re-runs
                                // this check and removes the shimmer once the state is Success.
                                val state = painter.state
                                val isLoaded = state is AsyncImagePainter.State.Success
                                // The shimmer is emitted before the Image, so the image draws on
                                // top of it in the Box. For any state other than Success,
                                // including a failed load, the shimmer stays.
                                if (!isLoaded) {
                                    // Loading shimmer animation
                                    LoadingShimmer()
                                }
                                // Image content
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = with(Extensions) {
                                        // The click handler sits on the image, which fills the
                                        // cell, so the whole cell reports the attachment.
                                        Modifier
                                            .fillMaxSize()
                                            .nexusClickable(
                                                onClick = {
                                                    attachmentClick(attachment)
                                                }
                                            )
                                    },
                                    contentScale = ContentScale.Crop
                                )
                                // Dimmed overlay on the last visible image with the count of images not shown
                                if (itemsRemoved > 0 && rowIndex == 1 && columnIndex == 1) {
                                    // This is only reached on the fourth visible cell, at row 1
                                    // and column 1, and only when more than four images exist. Its
                                    // children are laid out by the cell's centered Box, so the
                                    // count sits in the middle of the dimmed image.
                                    ChatTheme(false) {
                                        // The overlay colour is drawn at 0.7 alpha over the image,
                                        // filling the cell.
                                        Box(
                                            modifier = Modifier
                                                .alpha(0.7f)
                                                .background(color = ChatColors.overlay)
                                                .fillMaxSize()
                                        )
                                        // The count adds one to include the covered fourth image.
                                        // With 6 images, itemsRemoved is 2 and this shows +3: the
                                        // covered cell plus the two images that are not drawn.
                                        Text(
                                            text = "+${itemsRemoved+1}",
                                            modifier = Modifier
                                                .wrapContentSize(),
                                            textAlign = TextAlign.Center,
                                            style = TextStyles.h4Bold.copy(
                                                color = ChatColors.overlayText
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Display documents stacked at the bottom if there are any
    if (documents.isNotEmpty()) {
        // The documents column follows the image grid, with 4dp of top padding separating the two.
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
        ) {
            // Each document gets its own surface, in list order.
            documents.forEach { document ->
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // Minimum touch-target enforcement is switched off around this Surface, so its
                    // height comes from the row content and padding only. The onClick passes this
                    // document to the shared callback.
                    Surface(
                        onClick = { attachmentClick(document) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = if (isOwnMessage) {
                            // The surface colour follows the message side: own messages use one
                            // background and other messages use another.
                            ChatColors.ownMessageBackground
                        } else {
                            ChatColors.otherMessageBackground
                        }
                    ) {
                        // The icon and name are vertically centred in the row. The name is cut to
                        // one line with an ellipsis, so long file names keep the row height fixed.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Matching 4dp spacers at both ends inset the icon and the text from
                            // the surface edges.
                            Spacer(modifier = Modifier.width(4.dp))
                            // Document icon
                            Icon(
                                imageVector = NexusIcons.Content.Document,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = ChatColors.iconTint
                            )

                            // Document name
                            Text(
                                text = document.name,
                                modifier = Modifier
                                    .padding(
                                        horizontal = 6.dp,
                                        vertical = 8.dp
                                    ),
                                style = TextStyles.p3.copy(
                                        color = ChatColors.documentText,
                                ),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Loading shimmer animation composable
 */
@Composable
internal fun LoadingShimmer(
    color: Color = if (isSystemInDarkTheme()) {
        // The fill colour is chosen from the system dark-theme setting when no colour is passed.
        // The call in this file passes none, so these defaults are used.
        ChatColors.darkBackground
    } else {
        ChatColors.ownMessageBackground
    },
    borderColor: Color = ChatColors.imagePlaceholder
) {
    // The nine stops are evenly spaced. The ends are fully opaque, and the middle stop dips to 0.3
    // alpha, forming the lighter band that travels across the box.
    val shimmerColors = listOf(
        borderColor.copy(alpha = 1.0f),
        borderColor.copy(alpha = 1.0f),
        borderColor.copy(alpha = 1.0f),
        borderColor.copy(alpha = 0.9f),
        borderColor.copy(alpha = 0.3f),
        borderColor.copy(alpha = 0.9f),
        borderColor.copy(alpha = 1.0f),
        borderColor.copy(alpha = 1.0f),
        borderColor.copy(alpha = 1.0f),
    )

    // The transition is remembered, so the animation keeps running across recompositions rather
    // than restarting on each one.
    val transition = rememberInfiniteTransition()
    // The value runs from -100 to 3000 over 3000ms with fast-out-slow-in easing. It then jumps
    // back to -100 and repeats for as long as the shimmer is composed.
    val translateAnim = transition.animateFloat(
        initialValue = -100f,
        targetValue = 3000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 3000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_animation"
    )

    // The gradient's start is fixed at (-100,-100), and its end moves along the diagonal with the
    // animated value. The dim middle stop therefore sits at the midpoint: at a value of 900 it
    // lies near (400,400). It moves down-right and widens as the end point travels outward.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(-100f, -100f),
        end = Offset(translateAnim.value, translateAnim.value)
    )

    // The outer Box paints the solid base colour, and the inner Box draws the moving gradient over
    // it. Both fill the size given by the image cell.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush)
        )
    }
}
