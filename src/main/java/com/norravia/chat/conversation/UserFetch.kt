package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.toChatUser

// Falls back to the conversation's respondent when fetching fails; the name always comes from the respondent
internal suspend fun ChatConversationViewModel.fetchUser(fetched: Conversation): ChatUser {
    // Even a successfully fetched user has its name replaced by the respondent's name.
    return externalRepository.getUser(fetched.respondent.id)
        .getOrDefault(fetched.respondent.toChatUser())
        .copy(name = fetched.respondent.name)
}
