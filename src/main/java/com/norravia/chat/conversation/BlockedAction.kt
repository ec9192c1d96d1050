/*
 * Toggles the respondent's blocked flag through an optional service, then mirrors the new flag
 * into conversationState or sends the failure to actionResultChannel.
 */
package com.norravia.chat.conversation

import com.norravia.chat.models.Conversation
import kotlinx.coroutines.flow.update
import kotlin.jvm.optionals.getOrNull

internal suspend fun ChatConversationViewModel.blockedActionWork(current: Conversation) {
    val isBlocked = current.respondent.isBlocked

    // Nothing to do when no block service is available
    val service = userBlockedStateChangeUseCase.getOrNull() ?: return

    // The target state is the inverse of the snapshot passed in, not of the live state.
    service.execute(current.respondent.id, !isBlocked)
        .onSuccess {
            conversationState.update { conversation ->
                conversation?.copy(respondent = conversation.respondent.copy(isBlocked = !isBlocked))
            }
        }.onFailure {
            actionResultChannel.send(ConversationActionResult.ConversationEffectFailure(it))
        }
}
