/*
 * Holds shared composable lambdas that run inside a ColumnScope: a typing-indicator bubble body
 * and a fraud warning for seller messages.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.components.EllipsisProgressIndicator
import resources.ChatStrings
import messagewidget.MessageWidget

internal object LayoutIds {
    val ChatMessage: @Composable (MessageWidget.ChatMessageItem) -> Unit = {
    }
    /**
     * Shows animated ellipsis dots inside 12dp padding, and the typingIndicator test tag lets UI
     * tests find this bubble.
     */
    val BubbleRoot: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier
            .padding(12.dp)
            .testTag("typingIndicator")) {
            EllipsisProgressIndicator()
        }
    }
    /**
     * Fills FraudWarning with the seller-message title, description and reveal label, resolved
     * from resources at composition, and keeps the reveal button shown.
     */
    val FraudWarning: @Composable ColumnScope.() -> Unit = {
        com.norravia.chat.conversation.ui.fraud.FraudWarning(
            warningTitle = stringResource(ChatStrings.chat_conversation_fraud_warning_message_from_seller_title),
            warningText = stringResource(ChatStrings.chat_conversation_fraud_warning_message_from_seller_description),
            revealButtonText = stringResource(ChatStrings.chat_conversation_fraud_warning_message_reveal),
            hideRevealButton = false,
        )
    }
}
