/*
 * Maps each conversation action onto the matching service call and wraps the outcome in a Result.
 */
package com.norravia.chat.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService

class ChatConversationStateUseCase(private val service: ChatMessageService) {

    /**
     * A service exception becomes a failed Result. On success, the Result holds whatever the
     * chosen service call returns.
     */
    suspend operator fun invoke(action: ConversationAction) = runCatching {
        when(action) {
            is ConversationAction.MuteAction -> applyReadState(action.conversationId, action.flag)
            is ConversationAction.ArchiveAction -> applyArchiveState(action.conversationId, action.flag)
            is ConversationAction.MarkReadAction -> service.markAsRead(action.conversationId)
            is ConversationAction.RemoveAction -> service.remove(action.conversationId)
        }
    }

    /**
     * Despite its name, this handles muting: a true flag mutes and a false flag unmutes.
     */
    private suspend fun applyReadState(conversationId: String, flag: Boolean) {
        if (flag)
            service.mute(conversationId)
        else
            service.unmute(conversationId)
    }

    /**
     * A true flag archives the conversation and a false flag unarchives it.
     */
    private suspend fun applyArchiveState(conversationId: String, flag: Boolean) {
        if (flag)
            service.archive(conversationId)
        else
            service.unarchive(conversationId)
    }
}
