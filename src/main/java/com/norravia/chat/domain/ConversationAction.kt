/*
 * Models an action on a conversation as a conversation id plus one boolean flag: read and remove
 * actions always set the flag to true, while archive and mute take it from the caller.
 */
package com.norravia.chat.domain

sealed class ConversationAction(
    val conversationId: String,
    val flag: Boolean
) {
    class MarkReadAction(
        conversationId: String
    ) : ConversationAction(
        conversationId = conversationId,
        flag = true
    )

    class ArchiveAction(
        conversationId: String,
        flag: Boolean
    ) : ConversationAction(
        conversationId = conversationId,
        flag = flag
    )

    class MuteAction(
        conversationId: String,
        flag: Boolean
    ) : ConversationAction(
        conversationId = conversationId,
        flag = flag
    )

    class RemoveAction(
        conversationId: String
    ) : ConversationAction(
        conversationId = conversationId,
        flag = true
    )
}
