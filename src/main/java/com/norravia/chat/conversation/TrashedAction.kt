package com.norravia.chat.conversation

import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.models.Conversation
import kotlinx.coroutines.flow.update

suspend fun ChatConversationViewModel.trashedAction(current: Conversation) {
    // Flips the current archive flag; the same value goes into the request and the local state.
    val newIsArchived = !current.isArchived
    val result = conversationStateUseCase.execute(
        ConversationAction.ArchiveAction(
            conversationId = current.id,
            shouldArchive = newIsArchived
        )
    )

    result
        .onSuccess {
            // Local state changes only after the use case succeeds; a null state is left as null.
            messagesFlow.update { currentState -> currentState?.copy(isArchived = newIsArchived) }

            if (newIsArchived) {
                messagesDisplayedChannel.send(ConversationActionResult.ConversationEffectArchived)
            } else {
                messagesDisplayedChannel.send(ConversationActionResult.ConversationEffectUnarchived)
            }
        }
        .onFailure { exception ->
            messagesDisplayedChannel.send(ConversationActionResult.ConversationEffectFailure(exception))
        }
}
