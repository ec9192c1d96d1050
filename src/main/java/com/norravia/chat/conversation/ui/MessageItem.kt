package com.norravia.chat.conversation.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem

/**
 * One row of the conversation's message list (written from its caller, ConversationContent): the
 * message bubble, with resend/remove for an unsent answer and the map for a shared location; a
 * widget message is drawn by the view model's message widget.
 */
@Composable
internal fun MessageItem(item: ChatMessageItem, context: Context, model: ChatConversationViewModel) {
    ChatMessageView(
        localizedResources = model.resources,
        item = item,
        onAttachmentClick = AttachmentClickHandler(model, context),
        onResendMessage = model::resendUndeliveredMessage,
        onRemoveMessage = model::removeUndeliveredMessage,
        customMessageContent = { item.widgetData?.let { model.messageWidget?.ComposeWidget(it) } },
        mapLocation = item.takeIf { it.isMap }?.let { model.parseLocation(it.text) },
    )
}
