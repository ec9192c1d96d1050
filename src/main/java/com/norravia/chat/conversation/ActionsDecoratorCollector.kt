/*
 * Wraps a downstream collector so that nullable Conversation emissions are converted to
 * ChatConversation before they are forwarded.
 */
package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.toChatConversation
import kotlinx.coroutines.flow.FlowCollector

internal class ActionsDecoratorCollector(private val downstream: FlowCollector<ChatConversation>, private val model: ChatConversationViewModel) : FlowCollector<Conversation?> {
    override suspend fun emit(value: Conversation?) {
        // Null values are skipped, and the buyer flag is read again on each emission.
        value?.toChatConversation(model.isBuyer.value)?.let {
            downstream.emit(it)
        }
    }
}
