/*
 * Renders message text by handing it to the view model's DecoratedMessage composable.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.runtime.Composable
import com.norravia.chat.conversation.ChatConversationViewModel

class ChatMessageInput(val viewModel: ChatConversationViewModel) {
    @Composable
    fun MessageText(text: String) {
        viewModel.DecoratedMessage(text)
    }
}
