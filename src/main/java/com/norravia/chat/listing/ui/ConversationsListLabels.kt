/*
 * Draws two kinds of non-conversation rows for the conversations list: an empty-state item chosen
 * by ChatImageItemModel.ImageType and a section header chosen by ChatLabelItemModel.LabelType.
 * Private when-mappers at the bottom turn each enum value into drawable or string resource ids,
 * and the composables resolve the strings through LocalizedResources. Whether an image type has a
 * background drawable decides its layout: with one it gets an animated picture with an icon and
 * title over it, and without one it gets a single centered text line.
 */
package com.norravia.chat.listing.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedResources
import com.norravia.chat.databases.ChatImageItemModel
import com.norravia.chat.databases.ChatLabelItemModel
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.utils.ChatDivider
import com.norravia.chat.utils.fromHtml2
import resources.ChatStrings

/**
 * The trigger value is used only as an effect key, so flipping it replays the background animation
 * without changing what is shown.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun ConversationsImageLabelItem(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    type: ChatImageItemModel.ImageType,
    trigger: Boolean
) {
    Box(
        modifier = modifier.background(ChatColors.backgroundChat())
    ) {
        getImageBackgroundRes(type)?.let {
            Box(
                modifier = Modifier
                    .height(96.dp)
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                // atEnd is the target state of the animated painter, and moving it from false to
                // true plays the animation forward once.
                var atEnd by remember { mutableStateOf(false) }

                // Restart the animation each time the trigger changes
                LaunchedEffect(key1 = trigger) {
                    atEnd = false
                    // Waiting one frame between the two writes lets the painter see the false
                    // state first. Without it, both writes would land in the same frame, the value
                    // would look unchanged, and the animation would not restart.
                    withFrameNanos { }
                    atEnd = true
                }

                val image =
                    AnimatedImageVector.animatedVectorResource(it)

                val painter = rememberAnimatedVectorPainter(image, atEnd)

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )

                // The Row comes after the Image in a centered Box, so it is drawn over the
                // background picture, not below it.
                Row {
                    // The icon and its 8dp spacer appear only when an icon id exists. EmptyRead
                    // maps to null here, but that type never reaches this branch because its
                    // background is null too.
                    getImageIconRes(type)?.let { drawableRes ->
                        Image(
                            imageVector = ImageVector.vectorResource(id = drawableRes),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Inside,
                        )

                        Spacer(modifier = Modifier.size(8.dp))
                    }

                    // The localized title is passed through fromHtml2 before display, in both this
                    // branch and the fallback below.
                    Text(
                        text = localizedResources.getString2(getImageTitleRes(type)).fromHtml2(),
                        style = TextStyles.p3Bold.copy(lineHeight = 20.sp),
                    )
                }
            }
        } ?: run {
            // This fallback runs when getImageBackgroundRes returns null, which is EmptyRead. It
            // uses the regular p3 style instead of the bold overlay style.
            Text(
                text = localizedResources.getString2(getImageTitleRes(type)).fromHtml2(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                style = TextStyles.p3,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The section header text is uppercased and clipped to one ellipsized line, so long translations
 * never wrap.
 */
@Composable
fun ConversationsLabelItem(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    type: ChatLabelItemModel.LabelType
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ChatColors.backgroundGlobalPrimary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localizedResources
                .getString2(getLabelTitleRes(type))
                .uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            style = TextStyles.p3Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // The divider is emitted as a sibling after the Column, in the caller's layout. It is not
    // inside the header's background.
    ChatDivider()
}

@DrawableRes
private fun getImageBackgroundRes(type: ChatImageItemModel.ImageType): Int? {
    // Each mapper is an exhaustive when with no else branch, so adding an ImageType or LabelType
    // value stops compilation until every mapper handles it.
    return when (type) {
        ChatImageItemModel.ImageType.EmptyUnread -> res.ChatDrawables.ic_all_caught_up_bg
        ChatImageItemModel.ImageType.EmptyRead -> null
    }
}

@StringRes
private fun getImageTitleRes(type: ChatImageItemModel.ImageType): Int {
    return when (type) {
        ChatImageItemModel.ImageType.EmptyUnread -> ChatStrings.chat_conversations_all_read_title
        ChatImageItemModel.ImageType.EmptyRead -> ChatStrings.chat_conversations_list_read_empty
    }
}

@StringRes
private fun getLabelTitleRes(type: ChatLabelItemModel.LabelType): Int {
    // Read and Unread each map to their own header string, and neither maps to null.
    return when (type) {
        ChatLabelItemModel.LabelType.Read -> ChatStrings.chat_conversations_list_read_title
        ChatLabelItemModel.LabelType.Unread -> ChatStrings.chat_conversations_list_unread_title
    }
}

@DrawableRes
private fun getImageIconRes(type: ChatImageItemModel.ImageType): Int? {
    return when (type) {
        ChatImageItemModel.ImageType.EmptyUnread -> res.ChatDrawables.ic_tada
        ChatImageItemModel.ImageType.EmptyRead -> null
    }
}
