/*
 * Builds the block-and-report provider from the tracker, the app's blocking helper and the action
 * items, and offers a factory that wraps a conversation's flow in a decorator using that provider.
 */
package app.injection.parts

import app.injection.AppComponent
import com.norravia.blockreport.impl.BlockReportConversationActionsProviderImpl
import com.norravia.chat.conversation.ui.ConversationActionItems
import com.syletia.olx.chat.ChatConversationActionsDecoratorImpl
import gi.BlockReportActionsProvider
import integration.ConversationActionsDecorator

/* The conversation actions: block and report the other party from the conversation's actions sheet. */

fun AppComponent.blockReportActionsProvider(): BlockReportActionsProvider = single("gi.BlockReportActionsProvider") {
    BlockReportConversationActionsProviderImpl(tracker2(), blockingChatHelper(), ConversationActionItems())
}

fun AppComponent.conversationActionsDecoratorFactory(): ConversationActionsDecorator.Factory = single("ConversationActionsDecorator.Factory") {
    object : ConversationActionsDecorator.Factory {
        /**
         * Each call makes a new decorator for the given conversation flow, and it fetches the
         * provider through blockReportActionsProvider() at that moment.
         */
        override fun create(chatConversation: kotlinx.coroutines.flow.Flow<com.norravia.chat.core.models.ChatConversation>) =
            ChatConversationActionsDecoratorImpl(chatConversation, blockReportActionsProvider())
    }
}
