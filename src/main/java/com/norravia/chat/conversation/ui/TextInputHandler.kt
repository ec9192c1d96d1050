/*
 * Callable handler, used as the retry callback, that passes the text to resendUndeliveredMessage.
 */
package com.norravia.chat.conversation.ui

import com.norravia.chat.conversation.ChatConversationViewModel

internal class TextInputHandler(private val viewModel: ChatConversationViewModel) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.resendUndeliveredMessage(text)
    }
}
