package com.norravia.chat.conversation

import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.models.Conversation
import kotlinx.coroutines.flow.update

/**
 * Toggles a conversation's archived flag through conversationStateUseCase. On success it copies
 * the new flag into conversationState and emits ActionTrashed or ActionUntrashed; on failure it
 * emits ConversationEffectFailure with the exception instead.
 */
suspend fun ChatConversationViewModel.trashedAction(current: Conversation) {
    val newIsArchived = !current.isArchived
    val result = conversationStateUseCase(
        ConversationAction.ArchiveAction(
            conversationId = current.id,
            flag = newIsArchived
        )
    )

    result
        .onSuccess {
            // A null state stays null; only isArchived changes.
            conversationState.update { currentState -> currentState?.copy(isArchived = newIsArchived) }

            if (newIsArchived) {
                actionResultChannel.send(ConversationActionResult.ActionTrashed)
            } else {
                actionResultChannel.send(ConversationActionResult.ActionUntrashed)
            }
        }
        .onFailure { exception ->
            actionResultChannel.send(ConversationActionResult.ConversationEffectFailure(exception))
        }
}
