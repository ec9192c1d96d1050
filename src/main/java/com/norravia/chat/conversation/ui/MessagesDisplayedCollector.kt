/*
 * Builds a flow collector that sends each emitted list of displayed messages to the view model as
 * their ids.
 */
package com.norravia.chat.conversation.ui

import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem
import kotlinx.coroutines.flow.FlowCollector

private val messagesDisplayedCollector = fun(viewModel: ChatConversationViewModel): FlowCollector<List<ChatMessageItem>> =
    FlowCollector { messages ->
        viewModel.onMessagesDisplayed(messages.map { it.id })
    }
