/*
 * Decorates an upstream Conversation flow lazily: each collect subscribes upstream through a fresh
 * ActionsDecoratorCollector, so conversion and null filtering happen per collector.
 */
package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.models.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionsDecoratorFlow(private val upstream: Flow<Conversation?>, private val model: ChatConversationViewModel) : Flow<ChatConversation> {
    override suspend fun collect(collector: FlowCollector<ChatConversation>) {
        upstream.collect(ActionsDecoratorCollector(collector, model))
    }
}
