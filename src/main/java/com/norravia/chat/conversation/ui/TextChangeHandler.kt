/*
 * Callable handler that forwards every text change to the view model's updateText.
 */
package com.norravia.chat.conversation.ui

import com.norravia.chat.conversation.ChatConversationViewModel

internal class TextChangeHandler(private val viewModel: ChatConversationViewModel) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateText(text)
    }
}
