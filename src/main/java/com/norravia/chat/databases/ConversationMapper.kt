package com.norravia.chat.databases

import com.norravia.chat.models.Conversation

/**
 * Drops timestamp and next, which Conversation does not take.
 */
internal fun PagedConversationModel.toConversation(): Conversation {
    return Conversation(
        id = id,
        ad = ad,
        respondent = respondent,
        messages = messages,
        isObserved = isObserved,
        isArchived = isArchived,
        isReadOnly = isReadOnly,
        unreadMessagesCount = unreadMessagesCount,
        hasAttachment = hasAttachment
    )
}

/**
 * messages must be non-empty: the timestamp comes from messages.first() in epoch seconds, and an
 * empty list throws NoSuchElementException.
 */
internal fun Conversation.toPagedConversationModel(next: String?): PagedConversationModel {
    return PagedConversationModel(
        id = id,
        ad = ad,
        respondent = respondent,
        messages = messages,
        isObserved = isObserved,
        isArchived = isArchived,
        isReadOnly = isReadOnly,
        unreadMessagesCount = unreadMessagesCount,
        hasAttachment = hasAttachment,
        timestamp = messages.first().timestamp.toEpochSecond(),
        next = next
    )
}
