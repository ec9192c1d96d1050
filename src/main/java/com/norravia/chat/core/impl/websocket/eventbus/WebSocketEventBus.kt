/*
 * Broadcasts websocket events to coroutine subscribers through one process-wide shared flow.
 * publish drops stale action events and then emits. With no replay or buffer, emit suspends until
 * the current collectors take the event, and late subscribers miss earlier events. subscribe
 * launches a collector in the caller's scope, filtered to one event subtype.
 */
package com.norravia.chat.core.impl.websocket.eventbus

import com.norravia.chat.core.impl.websocket.listeners.enums.WSActionGroup
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

object WebSocketEventBus {
    private val eventFlow = MutableSharedFlow<SocketEvent>()
    val sharedEvents = eventFlow.asSharedFlow()
    /**
     * Holds the newest accepted timestamp for each action group.
     */
    private val lastEventTimes = mutableMapOf<WSActionGroup, OffsetDateTime>()

    suspend fun publish(event: SocketEvent) {
        // Action events that are not newer than the last one seen for their group are dropped.
        if (event is SocketEvent.ActionEvent) {
            lastEventTimes[event.group]?.let {
                // Suppose the last time stored for the group is 10:00:00. A new event at exactly
                // 10:00:00 is dropped, while one at 10:00:01 is stored and emitted.
                if (!event.timestamp.isAfter(it)) {
                    return
                }
            }
            lastEventTimes[event.group] = event.timestamp
        }
        eventFlow.emit(event)
    }

    inline fun <reified T : SocketEvent> subscribe(
        scope: CoroutineScope,
        crossinline onEvent: suspend (T) -> Unit
    ): Job = scope.launch {
        sharedEvents
            .filterIsInstance<T>()
            .collect {
                // If the launched job was cancelled, this throws CancellationException, so onEvent
                // is not run.
                ensureActive()
                onEvent(it)
            }
    }

    /**
     * With T = SocketEvent, filterIsInstance passes every event.
     */
    fun subscribeAll(
        scope: CoroutineScope,
        onEvent: suspend (SocketEvent) -> Unit
    ): Job = subscribe(scope, onEvent)
}
