package com.norravia.chat.conversation.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.conversation.ui.fraud.FraudWarning

/**
 * One row of the conversation's message list (written from its caller, ConversationContent): the
 * message bubble, with resend/remove for an unsent answer and the map for a shared location; a
 * widget message is drawn by the view model's message widget. A masked message gets the fraud warning below its bubble,
 * as ChatMessageItemContent (first commit, out) builds it: its reveal action sets the row's flag, which ChatMessageView
 * takes as isTyping (its bubble then shows the text instead of the masked one) and which hides the reveal button.
 */
@Composable
internal fun MessageItem(item: ChatMessageItem, context: Context, model: ChatConversationViewModel) {
    val fraud = model.fraudDetectionController
    val revealed = remember { mutableStateOf(fraud.flagFor(item.id)) }
    ChatMessageView(
        localizedResources = model.resources,
        item = item,
        onAttachmentClick = AttachmentClickHandler(model, context),
        onResendMessage = model::resendUndeliveredMessage,
        onRemoveMessage = model::removeUndeliveredMessage,
        customMessageContent = { item.widgetData?.let { model.messageWidget?.ComposeWidget(it) } },
        mapLocation = item.takeIf { it.isMap }?.let { model.parseLocation(it.text) },
        bubbleFooter = item.maskedMessage?.let {
            {
                val reveal = remember(fraud, item, model) { FraudWarningRevealAction(fraud, item, model, revealed) }
                val (title, text, button) = fraud.getWarningTexts()
                FraudWarning(model.resources.getString2(title), model.resources.getString2(text), model.resources.getString2(button), revealed.value, reveal)
            }
        },
        isTyping = revealed.value,
    )
}
