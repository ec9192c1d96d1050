/*
 * Draws one row of the conversations list in Compose, and builds a fixed sample conversation
 * holding a single message. The row shows an avatar over a placeholder, the respondent name with
 * the last message date, the ad title with an inactive-ad label, a preview of the last message
 * with a delivery tick, a bookmark button and a bottom divider. A gesture detector catches taps
 * and long presses and replays them as press interactions into one remembered
 * MutableInteractionSource, so the ripple indication tracks gestures it never sees directly.
 * Across the row, unreadCount above zero switches each text style from regular to emphasized.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.chat.conversation.ui.AdStatusLabel
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatComponents
import com.norravia.chat.design.components.NoImgBackgroundType
import com.norravia.chat.models.ConversationAd
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Respondent
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.toAnnotatedText
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.actionandedition.Bookmark
import com.norravia.nexus.icons.nexusicons.actionandedition.BookmarkFilled
import com.norravia.nexus.icons.nexusicons.statusandfeedback.TickDouble
import app.localization.LocalizedResources
import resources.ChatStrings
import java.time.OffsetDateTime

/**
 * Evaluated once, when the file's top-level properties are initialized, so both timestamps come
 * from that moment; sentOn calls now() a second time and can differ slightly from timestamp.
 */
val previewConversation = run {
    val timestamp = OffsetDateTime.now()
    val message = ConversationMessage(
        id = "2345345",
        conversationId = "345234523",
        senderId = "32444",
        sentOn = OffsetDateTime.now(),
        timestamp = timestamp,
        body = "Long text message to test if everything is rendered properly"
    )
    // The model id equals the message's conversationId, and unreadCount 0 means every text in the
    // row takes the regular style.
    PagedConversationModel(
        id = "345234523",
        ad = ConversationAd(
            id = "23452345",
            title = "Long ad title to test if everything is rendered properly",
            cover = null,
            removed = false
        ),
        respondent = Respondent(
            id = "32445",
            name = "AlaMaKota",
            type = Respondent.RespondentType.BUYER,
            blocked = false
        ),
        messages = listOf(message),
        favourite = false,
        accepted = false,
        hasSafePurchase = false,
        unreadCount = 0,
        dismissed = false,
        synced = 1635177817L,
        selected = true,
        stable = null
    )
}

/**
 * The three callbacks serve tap, long press and the bookmark button; dateUtils turns
 * lastMessageDate into the text shown at the top right.
 */
@Composable
internal fun ConversationsListItem(
    localizedResources: LocalizedResources,
    dateUtils: ChatDateFormatter,
    conversation: PagedConversationModel,
    onConversationClick: () -> Unit,
    onConversationLongClick: () -> Unit,
    onConversationObservedClick: () -> Unit
) {
    // Read during composition so the long-press handler can trigger haptic feedback later, outside
    // composition.
    val haptic = LocalHapticFeedback.current
    // Remembered so one source survives recompositions; both gesture handlers emit into it and the
    // indication modifier below reads from it, and that shared object is what ties ripples to
    // gestures.
    val interactionSource = remember { MutableInteractionSource() }

    // The detector's callbacks are not suspending, so tryEmit is used; its Boolean result is
    // ignored. The Press is emitted before the click callback and released after it.
    fun onTap(offset: Offset) {
        val press = PressInteraction.Press(offset)
        interactionSource.tryEmit(press)
        onConversationClick.invoke()
        // Release wraps the same Press instance, which lets the indication end exactly the press
        // it started.
        interactionSource.tryEmit(PressInteraction.Release(press))
    }

    // Same press and release pattern as onTap, with haptic feedback fired after the long-click
    // callback and before the release.
    fun onLongPress(offset: Offset) {
        val press = PressInteraction.Press(offset)
        interactionSource.tryEmit(press)
        onConversationLongClick.invoke()
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        interactionSource.tryEmit(PressInteraction.Release(press))
    }

    // Fixed 96dp height; SpaceBetween puts the content row at the top and the divider at the
    // bottom.
    Column(
        modifier = Modifier
            .clickable(enabled = false, onClick = {})
            // Taps and long presses are handled here and fed to the ripple through interactionSource
            .pointerInput(conversation) {
                // When a press lasts past the long-press timeout, onLongPress runs and onTap is
                // not called for that same gesture.
                detectTapGestures(
                    onTap = { offset -> onTap(offset) },
                    onLongPress = { offset -> onLongPress(offset) }
                )
            }
            .fillMaxWidth()
            .height(96.dp)
            .background(color = ChatColors.surfaceBackground())
            .indication(interactionSource, ripple()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight makes this row fill the height left after the divider, or the whole 96dp when no
        // divider is drawn.
        Row(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // remember is keyed on placeholderIndex, so the placeholder type is picked again
                // when a conversation with a different index is later shown in the same slot.
                // Index 0 gives O, any other value gives X.
                val type = remember(conversation.placeholderIndex) { if (conversation.placeholderIndex == 0) NoImgBackgroundType.O else NoImgBackgroundType.X }
                // The placeholder sits under the image. Being 45dp against the image's 44dp, it
                // shows alone whenever no image has been drawn.
                Box(contentAlignment = Alignment.Center) {
                    ChatComponents.NoImgBackgroundRounded(modifier = Modifier.size(45.dp), type = type)
                    // The image is clipped to a circle and given a 1dp circular border, and
                    // ContentScale.Crop fills the circle without distortion.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(conversation.imageUrl).crossfade(true).build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .border(
                                width = 1.dp,
                                color = ChatColors.primaryBorder,
                                shape = CircleShape
                            ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The text column starts 12dp below the row's top edge.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
            ) {
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                ) {
                    // With weight 1f the name takes the leftover width, so the date beside it
                    // keeps its natural width at the end. The flags passed are highlight, blocked
                    // and unread (unreadCount > 0), and a null name becomes empty text.
                    ConversationRespondentName(
                        Modifier
                            .weight(1f)
                            .padding(end = 4.dp),
                        conversation.respondentHighlighted,
                        conversation.respondent.blocked,
                        conversation.unreadCount > 0,
                        conversation.respondent.name.orEmpty()
                    )
                    // A null formatted date becomes an empty string, so a Text is still laid out.
                    dateUtils.getDisplayableDate(
                        LocalContext.current,
                        conversation.lastMessageDate
                    ).orEmpty().let {
                        // Example: unreadCount 3 gives emphasized and unreadCount 0 gives regular,
                        // both recoloured to primaryText.
                        val textStyle = when (conversation.unreadCount > 0) {
                            true -> TextStyles.emphasized.copy(color = ChatColors.primaryText)
                            false -> TextStyles.regular.copy(color = ChatColors.primaryText)
                        }
                        Text(
                            modifier = Modifier
                                .wrapContentWidth(Alignment.End),
                            textAlign = TextAlign.End,
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                    ) {
                        // A 28dp minimum height keeps the title line steady whether or not the
                        // status label is shown.
                        Row(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 28.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The status label is shown only when the ad is not active, placed
                            // before the title.
                            if (conversation.ad.isActive.not()) {
                                AdStatusLabel(
                                    Modifier.padding(end = 6.dp),
                                    localizedResources
                                )
                            }
                            // A null ad title falls back to the localized "context unavailable"
                            // string.
                            Text(
                                modifier = Modifier.wrapContentWidth(),
                                text = conversation.ad.title ?: localizedResources.getString2(ChatStrings.chat_conversation_context_unavailable_message),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = when (conversation.unreadCount > 0) {
                                    true -> TextStyles.emphasized
                                    false -> TextStyles.regular
                                }
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A single-branch when: the double tick appears only for an outgoing
                            // message (not incoming) that has been sent. Its tint is accentColor
                            // once read and primaryColor otherwise; for example, outgoing, sent
                            // and unread gives a primaryColor tick.
                            when {
                                conversation.lastMessageIncoming.not() && conversation.lastMessageSent -> Icon(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .padding(end = 4.dp)
                                        .offset(y = 1.dp),
                                    imageVector = NexusIcons.StatusAndFeedback.TickDouble,
                                    contentDescription = null,
                                    tint = when (conversation.lastMessageRead) {
                                        true -> ChatColors.accentColor
                                        false -> ChatColors.primaryColor
                                    }
                                )
                            }
                            // The last message text is converted to an AnnotatedString before
                            // display, and one line with an ellipsis keeps the row height fixed.
                            Text(
                                modifier = Modifier.wrapContentWidth(Alignment.End),
                                text = conversation.lastMessageText.toAnnotatedText(),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = when (conversation.unreadCount > 0) {
                                    // Unread conversations get an emphasized preview, and both
                                    // cases use secondaryText as the colour.
                                    true -> TextStyles.emphasized.copy(color = ChatColors.secondaryText)
                                    false -> TextStyles.regular.copy(color = ChatColors.secondaryText)
                                }
                            )
                        }
                        // Keeps 12dp of space beneath the preview line.
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    Column(
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // The bookmark calls its own callback rather than the row's tap handler.
                        // The 12dp offset moves it down visually without changing the space it
                        // takes in layout, and the test tag lets UI tests find it.
                        IconButton(
                            onClick = onConversationObservedClick,
                            modifier = Modifier
                                .wrapContentSize()
                                .offset(y = 12.dp)
                                .testTag("conversation_list_item_bookmark_test_tag")
                        ) {
                            // A 48dp icon with 12dp padding on every side leaves a 24dp glyph. The
                            // glyph and tint both switch on favourite: filled and primaryColor
                            // when true, outline and primaryText when false.
                            Icon(
                                modifier = Modifier
                                    .size(48.dp)
                                    .padding(12.dp),
                                imageVector = when (conversation.favourite) {
                                    true -> NexusIcons.ActionAndEdition.BookmarkFilled
                                    false -> NexusIcons.ActionAndEdition.Bookmark
                                },
                                contentDescription = null,
                                tint = when (conversation.favourite) {
                                    true -> ChatColors.primaryColor
                                    false -> ChatColors.primaryText
                                }
                            )
                        }
                    }
                }
            }
        }
        // The divider is left out for dismissed conversations. When drawn it is inset 12dp on both
        // sides and shifted 1dp to the left.
        if (!conversation.dismissed) {
            TabRowDefaults.Divider(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .offset(x = (-1).dp),
                thickness = 1.dp,
                color = ChatColors.primaryBorder
            )
        }
    }
}
