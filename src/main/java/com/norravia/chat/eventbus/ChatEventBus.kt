/*
 * Process-wide bus that relays chat events from publish to subscribers through one shared flow.
 * With no replay or buffer, publish suspends until each current collector takes the event, and a
 * subscriber misses anything published before it starts collecting.
 */
package com.norravia.chat.eventbus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object ChatEventBus {

    private val events = MutableSharedFlow<ChatEvent>()

    val eventFlow: SharedFlow<ChatEvent> = events.asSharedFlow()

    suspend fun publish(event: ChatEvent) {
        events.emit(event)
    }

    fun subscribe(
        scope: CoroutineScope,
        onEvent: (ChatEvent) -> Unit
    ) {
        // Collection keeps running until scope is cancelled.
        scope.launch {
            eventFlow.collect { event ->
                currentCoroutineContext().ensureActive()
                onEvent(event)
            }
        }
    }
}
