package com.norravia.chat.listing

import com.norravia.chat.conversation.ConversationActionResult

/** What the conversation list's view model asks its screen to do: reload the list, or show a result. */
sealed interface ConversationsEvent {
    data object RefreshEvent : ConversationsEvent

    class ErrorEvent(val message: ConversationActionResult) : ConversationsEvent
}
