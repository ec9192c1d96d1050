package com.norravia.chat.core.impl.websocket.listeners.enums

/* The kinds of the chat socket's events, with the group whose ordering WebSocketEventBus keeps. */

enum class WSActionGroup { USER, CONVERSATION }

enum class WSUserActionType(val group: WSActionGroup) {
    BLOCKED(WSActionGroup.USER),
    UNBLOCKED(WSActionGroup.USER),
}

enum class WSConversationActionType(val group: WSActionGroup) {
    SAVED(WSActionGroup.CONVERSATION),
    UNSAVED(WSActionGroup.CONVERSATION),
    DELETED(WSActionGroup.CONVERSATION),
    TRASHED(WSActionGroup.CONVERSATION),
    UNTRASHED(WSActionGroup.CONVERSATION),
    READ_BY_OWNER(WSActionGroup.CONVERSATION),
    READ_BY_RECIPIENT(WSActionGroup.CONVERSATION),
}

/** The socket's typing events, by the event name they come under (names chosen: the code gives none). */
enum class TypingEventType(val value: String) {
    Start("typing_start"),
    Stop("typing_stop");

    companion object {
        fun fromValue(value: String): TypingEventType = entries.first { it.value == value }
    }
}
