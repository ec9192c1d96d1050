/*
 * Copies conversation fields between the domain Conversation and PagedConversationModel; the
 * reverse direction adds a sort timestamp and a next link.
 */
package com.norravia.chat.databases

import com.norravia.chat.models.Conversation

object ConversationMapper {
fun toConversation(model: PagedConversationModel): Conversation = with(model) {
    Conversation(
        id = id,
        ad = ad,
        respondent = respondent,
        messages = messages,
        isObserved = isObserved,
        isArchived = isArchived,
        isReadOnly = isReadOnly,
        unreadCount = unreadCount,
        hasAttachment = hasAttachment
    )
}

/**
 * Needs at least one message: the timestamp is the first message's time in epoch seconds, and
 * first() throws on an empty list.
 */
fun withLink(conversation: Conversation, next: String?): PagedConversationModel = with(conversation) {
    PagedConversationModel(
        id = id,
        ad = ad,
        respondent = respondent,
        messages = messages,
        isObserved = isObserved,
        isArchived = isArchived,
        isReadOnly = isReadOnly,
        unreadCount = unreadCount,
        hasAttachment = hasAttachment,
        timestamp = messages.first().time.toEpochSecond(),
        next = next
    )
}
}
