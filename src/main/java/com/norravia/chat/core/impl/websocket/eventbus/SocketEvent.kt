/*
 * Defines the closed set of events carried over the websocket event bus: connection opened,
 * received and sent conversation messages, timestamped user or conversation actions, and typing
 * events. Because the interface is sealed, a `when` over SocketEvent can be exhaustive.
 */
package com.norravia.chat.core.impl.websocket.eventbus

import com.norravia.chat.core.impl.websocket.listeners.enums.TypingEventType
import com.norravia.chat.core.impl.websocket.listeners.enums.WSActionGroup
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType
import com.norravia.chat.core.impl.websocket.listeners.enums.WSUserActionType
import com.norravia.chat.core.models.ChatMessage
import java.time.OffsetDateTime

sealed interface SocketEvent{

    data object ConnectionOpenedEvent: SocketEvent

    data class ConversationNewMessageEvent(val conversationId: String, val message: ChatMessage): SocketEvent

    data class ConversationNewMessageSentEvent(val conversationId: String, val message: ChatMessage): SocketEvent

    /**
     * The group comes from eventType.group. User and conversation actions whose types map to the
     * same group therefore share one freshness timeline in the bus.
     */
    sealed class ActionEvent(val group: WSActionGroup) : SocketEvent {
        abstract val timestamp: OffsetDateTime

        data class UserActionEvent(
            override val timestamp: OffsetDateTime,
            val eventType: WSUserActionType,
            val userId: String,
        ) : ActionEvent(eventType.group)

        data class ConversationActionEvent(
            override val timestamp: OffsetDateTime,
            val eventType: WSConversationActionType,
            val conversationId: String,
        ) : ActionEvent(eventType.group)
    }

    /**
     * The timestamp is nullable here, and typing events skip the bus's per-group ordering check.
     */
    data class TypingEvent(val timestamp: OffsetDateTime?,
                           val eventType: TypingEventType,
                           val conversationId: String): SocketEvent
}
