/*
 * Draws one tappable bar that summarises an ad inside a conversation. On the left, a 52x40
 * thumbnail sits over a placeholder. On the right, a title line and a second line show the
 * subtitle and the ad ID. A disabled flag fades the bar's content and adds a label before the
 * title. Missing text falls back to a localized message for the title and to empty text for the
 * subtitle.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.components.NoImgBackgroundRect
import com.norravia.chat.design.components.NoImgBackgroundType
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import app.localization.LocalizedResources
import resources.ChatStrings

/**
 * Only title, subtitle and imageUrl may be null, and each is handled where it is used. The status
 * value only chooses the placeholder style, and onClick runs on any tap, including while the bar
 * is disabled.
 */
@Composable
fun ConversationAdBar(
    localizedResources: LocalizedResources,
    adId: String,
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    status: Int? = 0,
    isDisabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // A disabled bar is drawn at 40% opacity and an enabled one at full opacity; nothing else
    // about input handling changes.
    val alpha = if (isDisabled) 0.4f else 1f

    // Extensions is brought into scope so clickableNoRipple can be chained as a Modifier
    // extension. Background comes before alpha in the chain, so the background stays opaque and
    // only the layer holding the content is faded.
    val rowModifier = with(Extensions) {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ChatColors.backgroundGlobalPrimary)
            .alpha(alpha = alpha)
            .clickableNoRipple(
                onClick = onClick
            )
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = rowModifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            ) {
                // The placeholder and the image are stacked in the same Box at the same size, so
                // the placeholder shows until the image covers it. Only status 0 picks type O; any
                // other value, null included, picks X (for example, status = null gives null == 0
                // false, so X).
                NoImgBackgroundRect(
                    modifier = Modifier.size(width = 52.dp, height = 40.dp),
                    type = if (status == 0) NoImgBackgroundType.O else NoImgBackgroundType.X
                )
                // LocalContext is read during composition because ImageRequest.Builder needs a
                // Context; crossfade fades the loaded image in over the placeholder.
                val context = LocalContext.current
                // Clip and border use the same 2dp corner shape, so the border follows the clipped
                // corners exactly.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(width = 52.dp, height = 40.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .border(
                            width = 1.dp,
                            color = ChatColors.backgroundBrandTertiary,
                            shape = RoundedCornerShape(2.dp)
                        )
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp)
            ) {
                Row {
                    // The label is added only when disabled, sits 8dp before the title and lines
                    // up with the title row's bottom edge.
                    if (isDisabled) {
                        DisabledAdLabel(
                            localizedResources = localizedResources,
                            modifier = Modifier.padding(
                                end = 8.dp
                            ).align(Alignment.Bottom)
                        )
                    }

                    // A null title is replaced by the localized unavailable message; either text
                    // is cut to one line with an ellipsis.
                    Text(
                        text = title
                            ?: localizedResources.getString2(ChatStrings.chat_conversation_context_unavailable_message),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                        style = TextStyles.p3,
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterVertically)
                    )
                }

                // The subtitle has weight(1f), so the ID text, which has no weight, is measured
                // first. The subtitle then gets the width that is left, and it is the subtitle
                // that is ellipsized when space runs short.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),

                    ) {
                    Text(
                        text = subtitle ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                        style = TextStyles.p3Bold,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 4.dp)
                    )
                    // The ID is prefixed with "ID: ", so adId "123" shows as "ID: 123" in the
                    // lighter brand color.
                    Text(
                        text = "ID: $adId",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.End,
                        style = TextStyles.p4.copy(
                            color = ChatColors.backgroundBrandPrimaryLight
                        ),
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}
