/*
 * Forwards new-message websocket events to the chat event bus for as long as the app lifecycle
 * lives. After register is called, a coroutine in the lifecycle's scope collects
 * WebSocketEventBus.sharedEvents and ignores every event except ConversationNewMessageEvent. For
 * each of those it publishes a WebsocketMessageReceived ChatEvent whose extras carry the
 * conversation id under "chat_event_conversation_id_key". Collection stops when the lifecycle is
 * destroyed and its scope is cancelled.
 */
package com.norravia.chat.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import chatapi.ChatEventBus2

class GlobalWebsocketObserverImpl(
    appLifecycle: Lifecycle
) : ChatEventBus2 {
    /**
     * Lazy, so the lifecycle scope is first read when register runs, not at construction.
     */
    private val scope: CoroutineScope by lazy {
        createLifecycleScope(appLifecycle)
    }

    private fun createLifecycleScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    // Forwards every new conversation message from the websocket to the chat event bus.
    override fun register() {
        // Each register call starts its own collector.
        scope.launch {
            WebSocketEventBus.sharedEvents.collect { event ->
                when (event) {
                    is SocketEvent.ConversationNewMessageEvent -> {
                        // Throws CancellationException once the scope is cancelled, so no publish
                        // is launched after the lifecycle ends.
                        ensureActive()
                        // Publishing runs in a child coroutine, so the collector can move on to
                        // the next event without waiting for it.
                        scope.launch {
                            ChatEventBus.publish(
                                ChatEvent(
                                    ChatEvent.Action.WebsocketMessageReceived,
                                    extras = mapOf("chat_event_conversation_id_key" to event.conversationId)
                                )
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
