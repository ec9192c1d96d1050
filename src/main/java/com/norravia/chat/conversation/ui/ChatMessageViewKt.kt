/*
 * Draws one chat message row in Compose: an optional date header, then either caller-supplied
 * widget content or a bubble, followed by an optional footer and a time label. The bubble holds
 * attachments and then either a map preview or a text line with a delivery-status icon.
 * ChatMessageView and BubbleRoot both choose their side with the same rule, own-message flag xor
 * right-to-left layout, so the row, the bubble and its tail agree. The only state is
 * ChatMessageView's remembered flag for the undelivered-message menu, which is set from the
 * bubble's click and cleared by the menu's dismiss callback.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.conversation.ChatMessageItem.MapLocationData
import com.norravia.chat.conversation.DateLabel
import com.norravia.chat.conversation.MessageItemStatus
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.imageVector
import com.norravia.chat.design.tintColor
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.MoreInfo
import com.norravia.nexus.icons.nexusicons.statusandfeedback.TickDouble
import com.norravia.nexus.icons.nexusicons.statusandfeedback.TickOne
import resources.ChatStrings
import common.LocationOpener
import app.localization.LocalizedResources
import java.util.Locale

@Composable
private fun DateHeader(localizedResources: LocalizedResources, date: DateLabel) {
    // Pending and Unknown give an empty string, but the row with both dividers is still drawn, so
    // any non-null messageDate produces a header line, with or without text.
    val text = when (date) {
        DateLabel.Today -> localizedResources.getString2(ChatStrings.chat_date_today_label)
        DateLabel.Yesterday -> localizedResources.getString2(ChatStrings.chat_date_yesterday_label)
        is DateLabel.ExactDate -> date.date
        DateLabel.Pending, DateLabel.Unknown -> ""
    }
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers take weight 1f, so they split the width left after the text equally and
        // keep the label centred.
        Divider(
            modifier = Modifier.weight(1f),
            color = ChatColors.textGlobalDisabled
        )
        // Locale.ROOT gives the same uppercase result on every device locale rather than following
        // the user's locale case rules.
        Text(
            text = text.uppercase(Locale.ROOT),
            style = TextStyles.p4Bold,
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .wrapContentWidth()
        )
        Divider(
            modifier = Modifier.weight(1f),
            color = ChatColors.textGlobalDisabled
        )
    }
}


@Composable
private fun MapView(data: MapLocationData) {
    val context = LocalContext.current

    // The grey background shows behind the image area while it loads.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .testTag("mapView")
            .background(ChatColors.textGlobalDisabled)
    ) {
        // The image URL comes from the data's urlProvider, called with the current context;
        // crossfade fades the image in once it arrives.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(data.urlProvider(context))
                .crossfade(true)
                .build()
        )

        // The shimmer is drawn for every painter state except Success, so it also stays during
        // Empty, Loading and Error.
        if (painter.state !is AsyncImagePainter.State.Success) {
            LoadingShimmer()
        }

        Image(
            painter = painter,
            contentDescription = null,
            modifier = with(Extensions) {
                // The fixed 190dp height with Crop fills the width; a tap hands the coordinates to
                // LocationOpener without a ripple.
                Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .clickableNoRipple { LocationOpener.open(context, data.latitude, data.longitude) }
            },
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun StatusIcon(status: MessageItemStatus) {
    // Statuses not listed here, such as NONE or SENDING, map to null, and the elvis return ends
    // the function without drawing any icon.
    val icon = when (status) {
        MessageItemStatus.UNDELIVERED -> NexusIcons.StatusAndFeedback.MoreInfo
        MessageItemStatus.SENT -> NexusIcons.StatusAndFeedback.TickOne
        MessageItemStatus.DELIVERED, MessageItemStatus.READ -> NexusIcons.StatusAndFeedback.TickDouble
        else -> null
    } ?: return

    // DELIVERED and READ share the double tick, so only this tint tells them apart; UNDELIVERED
    // and SENT both fall to the highlighted colour.
    val tint = when (status) {
        MessageItemStatus.DELIVERED -> ChatColors.iconGlobalSecondary
        MessageItemStatus.READ -> ChatColors.iconBrandPrimary
        else -> ChatColors.iconGlobalHighlighted
    }

    Icon(
        imageVector = icon,
        modifier = Modifier
            .size(20.dp)
            .semantics {
                // The chosen icon and tint are also written into the semantics tree through the
                // design package's properties, so they can be read back from the node.
                imageVector = icon
                tintColor = tint
            },
        tint = tint,
        contentDescription = null
    )
}

@Composable
internal fun BubbleRoot(
    modifier: Modifier = Modifier,
    isMine: Boolean = false,
    showTail: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Compute alignment from isMine + RTL/LTR
    val layoutDir = LocalLayoutDirection.current
    // Only Rtl counts as right-to-left; any other direction is treated as left-to-right.
    val isRtl = layoutDir == LayoutDirection.Rtl
    // In LTR: mine → align end; in RTL: mine → align start
    val alignmentMine = Alignment.End
    val alignmentOther = Alignment.Start
    // Traced: own message in LTR is true xor false = true, so End; own in RTL is true xor true =
    // false, so Start; another's message in RTL is false xor true = true, so End.
    val alignEnd = isMine xor isRtl
    val effectiveAlignment = if (alignEnd) alignmentMine else alignmentOther

    // The bubble column takes at most 70 percent of the available width, and its children align to
    // the chosen side.
    Column(
        modifier = modifier.fillMaxWidth(0.7f),
        horizontalAlignment = effectiveAlignment
    ) {
        // The corner next to the tail stays square
        Column(
            modifier = Modifier.background(
                color = if (isMine) ChatColors.ownMessageBackground else ChatColors.otherMessageBackground,
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp,
                    bottomEnd = if (alignEnd && showTail) 0.dp else 4.dp,
                    bottomStart = if (!alignEnd && showTail) 0.dp else 4.dp
                )
            ),
            horizontalAlignment = effectiveAlignment,
            content = content
        )
        // The tail sits below the bubble inside the same column, so it takes the same alignment
        // and lines up under the squared corner.
        if (showTail) {
            Tail(isMine = isMine)
        }
    }
}

@Composable
private fun Tail(isMine: Boolean) {
    // The path runs along the top edge and then drops to a point near the left; at 12 by 5 dp the
    // points are (0,0), (12,0), (3,3.25) and (0,2) in dp.
    val tailShape = GenericShape { size, _ ->
        moveTo(0f, 0f)                         // base-left
        lineTo(size.width, 0f)              // base-right
        lineTo(size.width * 0.25f, size.height * 0.65f)
        lineTo(0f, size.height * .4f)
    }
    // rotationY of 180 flips the shape horizontally for own messages, moving its point from the
    // left side to the right.
    Box(
        modifier = Modifier
            .size(width = 12.dp, height = 5.dp)
            .testTag("bubbleTail")
            // Mirrored horizontally for own messages
            .graphicsLayer(rotationY = if (isMine) 180f else 0f)
            .background(
                color = if (isMine) ChatColors.ownMessageBackground else ChatColors.otherMessageBackground,
                shape = tailShape
            )
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TextBubble(
    text: String? = null,
    subtext: String? = null,
    isMine: Boolean = false,
    status: MessageItemStatus = MessageItemStatus.NONE,
    isTyping: Boolean = false,
    content: (@Composable (String) -> Unit)? = null
) {
    // Bottom alignment keeps the status icon level with the last line of wrapped text.
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.Bottom) {
        // With null text nothing is drawn in the text slot, but own messages still get the status
        // icon below.
        if (text != null) {
            // custom content bubble
            if (content != null) {
                // Custom content receives the raw text rather than subtext, and it gets no
                // long-press copy.
                content.invoke(text)
            } else {
                val clipboard = LocalClipboardManager.current
                val haptic = LocalHapticFeedback.current
                // Long press copies the text, except for undelivered messages
                val copyModifier = if (status != MessageItemStatus.UNDELIVERED) {
                    Modifier.combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onLongClick = {
                            clipboard.setText(AnnotatedString(if (isTyping || subtext == null) text else subtext))
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        },
                        onClick = {}
                    )
                } else {
                    Modifier
                }
                // subtext takes the place of text unless typing is on or there is no subtext. The
                // copied value is the displayed one.
                val textToDisplay = if (isTyping || subtext == null) text else subtext
                // weight with fill false lets long text shrink to leave room for the icon, while
                // short text keeps its own width.
                Text(
                    text = textToDisplay,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .then(copyModifier),
                    style = TextStyles.p2,
                )
            }
        }
        // Only own messages show a status icon, after an 8dp gap.
        if (isMine) {
            Spacer(modifier = Modifier.width(8.dp))
            StatusIcon(status)
        }
    }
}

@Composable
fun TypingIndicatorView() {
    // With the defaults isMine false and showTail true, this draws an empty bubble with a tail on
    // the other party's side.
    BubbleRoot(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
        content = { }
    )
}

@Composable
private fun UndeliveredDropdownMenu(
    localizedResources: LocalizedResources,
    messageId: String,
    expanded: Boolean,
    onResend: (String) -> Unit,
    onRemove: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .background(color = ChatColors.backgroundBrandSecondary)
    ) {
        // Each item passes the message id to its callback and then calls onDismiss, so the menu
        // closes after either action.
        DropdownMenuItem(
            onClick = {
                onResend(messageId)
                onDismiss()
            }
        ) {
            Text(
                localizedResources.getString2(ChatStrings.chat_conversation_resend_unsent_message),
                style = TextStyles.p2
            )
        }
        DropdownMenuItem(
            onClick = {
                onRemove(messageId)
                onDismiss()
            }
        ) {
            Text(
                localizedResources.getString2(ChatStrings.chat_conversation_remove_unsent_message),
                style = TextStyles.p2
            )
        }
    }
}

@Composable
fun ChatMessageView(
    localizedResources: LocalizedResources,
    item: ChatMessageItem,
    onAttachmentClick: (attachment: ConversationAttachment) -> Unit = {},
    onResendMessage: (messageId: String) -> Unit = {},
    onRemoveMessage: (messageId: String) -> Unit = {},
    customMessageContent: @Composable (customMessage: Any) -> Unit = { },
    mapLocation: MapLocationData? = null,
    bubbleFooter: (@Composable ColumnScope.() -> Unit)? = null,
    isTyping: Boolean = false,
    renderContent: (@Composable (text: String) -> Unit)? = null,
) {
    // This is the same xor rule as in BubbleRoot, applied to the whole row so the date header and
    // time label share the bubble's side.
    val alignment = if (item.isOwnMessage xor (LocalLayoutDirection.current == LayoutDirection.Rtl)) {
        Alignment.End
    } else {
        Alignment.Start
    }
    // The flag is held with remember, not rememberSaveable, so it resets to false when this item
    // leaves the composition.
    var isUndeliveredDropdownExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            // No extra top space when a date header is shown
            .padding(start = 16.dp, top = 4.dp.takeIf { item.messageDate == null } ?: 0.dp, bottom = 4.dp, end = 16.dp),
        horizontalAlignment = alignment
    ) {

        item.messageDate?.let {
            DateHeader(localizedResources, it)
            Spacer(modifier = Modifier.height(4.dp))
        }

        // Widget data replaces the whole bubble branch, so widget messages get no bubble, footer
        // or time label.
        if (item.widgetData != null) {
            customMessageContent(item.widgetData)
        } else {
            BubbleRoot(
                modifier = with(Extensions) {
                    // The undelivered check is passed to clickableIf, and its callback opens the
                    // menu by setting the remembered flag.
                    Modifier.clickableIf(item.status == MessageItemStatus.UNDELIVERED) {
                        isUndeliveredDropdownExpanded = true
                    }
                }.testTag("rootBubble"),
                isMine = item.isOwnMessage,
                showTail = !item.isStacked && bubbleFooter == null
            ) {
                // The menu is placed inside the bubble content, so it opens from within the
                // bubble; it stays hidden until the flag is true.
                UndeliveredDropdownMenu(
                    localizedResources = localizedResources,
                    messageId = item.id,
                    expanded = isUndeliveredDropdownExpanded,
                    onResend = onResendMessage,
                    onRemove = onRemoveMessage,
                    onDismiss = { isUndeliveredDropdownExpanded = false }
                )

                // Attachments are drawn before the map or text, so they appear at the top of the
                // bubble.
                if (!item.attachments.isNullOrEmpty()) {
                    ChatMessageViewAttachments(
                        attachments = item.attachments,
                        attachmentClick = onAttachmentClick,
                        isOwnMessage = item.isOwnMessage
                    )
                }

                // A map location replaces the text bubble, so the status icon and text copy are
                // not shown for map messages.
                if (mapLocation != null) {
                    MapView(mapLocation)
                } else {
                    TextBubble(
                        text = item.text,
                        subtext = item.maskedMessage,
                        isMine = item.isOwnMessage,
                        status = item.status,
                        isTyping = isTyping,
                        content = if (item.isDecorated) renderContent else null
                    )
                }
            }

            // The footer runs in the outer Column scope, below the bubble and above the time
            // label.
            bubbleFooter?.invoke(this)

            // UNDELIVERED joins its status word and the time with a space, SENDING shows only its
            // status word, and every other status shows the time alone.
            if (item.messageTimeLabel != null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    text = when (item.status) {
                        MessageItemStatus.UNDELIVERED ->
                            localizedResources.getString2(ChatStrings.chat_message_status_undelivered) + " " + item.messageTimeLabel
                        MessageItemStatus.SENDING ->
                            localizedResources.getString2(ChatStrings.chat_message_status_sending)
                        else -> item.messageTimeLabel
                    },
                    style = TextStyles.p4.copy(color = ChatColors.textGlobalSecondary)
                )
            }
        }
    }
}
