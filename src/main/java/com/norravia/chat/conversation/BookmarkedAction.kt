/*
 * Toggles the conversation's observed flag through conversationStateUseCase with a MuteAction,
 * then updates conversationState and sends ActionSaved or ActionUnsaved, or the failure, on
 * actionResultChannel.
 */
package com.norravia.chat.conversation

import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.models.Conversation
import kotlinx.coroutines.flow.update

internal suspend fun ChatConversationViewModel.bookmarkedActionWork(current: Conversation) {
    val isBookmarked = current.isObserved

    conversationStateUseCase(
        ConversationAction.MuteAction(
            current.id, isBookmarked.not()
        )
    ).onSuccess {
        conversationState.update { conversation ->
            conversation?.copy(
                isObserved = isBookmarked.not()
            )
        }
        // The flag is reported as saved when it was just turned on; for example, isObserved false
        // becomes true and ActionSaved is sent.
        actionResultChannel.send(
            if (isBookmarked.not()) ConversationActionResult.ActionSaved else ConversationActionResult.ActionUnsaved
        )
    }.onFailure {
        actionResultChannel.send(ConversationActionResult.ConversationEffectFailure(it))
    }
}
