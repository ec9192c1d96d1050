/*
 * Shows block and report actions for the conversation the flow last emitted. The composable
 * collects the flow, and once a conversation is present it passes that conversation's ids, blocked
 * state and buyer flag to the provider, inside the app theme. Customisation and descriptions are
 * always turned off.
 */
package com.syletia.olx.chat

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.chat.core.models.ChatConversation
import com.norravia.design.core.compose.OlxThemeAuto
import gi.BlockReportActionsProvider
import integration.ConversationActionsDecorator
import kotlinx.coroutines.flow.Flow

class ChatConversationActionsDecoratorImpl(
    private val chatConversation: Flow<ChatConversation?>,
    private val blockReportConversationActionsProvider: BlockReportActionsProvider,
) : ConversationActionsDecorator {

    @Composable
    override fun DecoratedActions(onSelected: () -> Unit, onError: () -> Unit) {
        // Renders nothing until a non-null conversation arrives; collection pauses below the
        // lifecycle's started state.
        val conversation = chatConversation.collectAsStateWithLifecycle(initialValue = null).value ?: return

        OlxThemeAuto {
            // A new emission recomposes with the latest conversation's fields; the onSelected and
            // onError callbacks are passed through unchanged.
            blockReportConversationActionsProvider.ConversationActions(
                conversationId = conversation.id,
                adId = conversation.adId,
                respondentId = conversation.respondentId,
                blocked = conversation.isRespondentBlocked,
                canCustomize = false,
                withDescription = false,
                isBuyer = conversation.isBuyer,
                onSelected = onSelected,
                onError = onError,
            )
        }
    }
}
