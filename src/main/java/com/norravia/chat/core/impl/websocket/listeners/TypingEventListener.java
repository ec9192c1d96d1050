/*
 * Decodes websocket typing payloads and republishes them on the shared WebSocketEventBus
 * singleton. getSerializer exposes the WSTypingEvent decoder and getEventTypes the accepted event
 * names, the Start and Stop values. handleEventData casts the decoded object and forwards it, and
 * handleTypingEvent builds a SocketEvent.TypingEvent from the payload's timestamp, the kind
 * derived from the event name, and the payload's conversation id.
 */
package com.norravia.chat.core.impl.websocket.listeners;

import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent;
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus;
import com.norravia.chat.core.impl.websocket.listeners.enums.TypingEventType;
import com.norravia.chat.core.impl.websocket.models.WSTypingEvent;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;

public final class TypingEventListener extends WSEventListener {
  public final KSerializer<WSTypingEvent> serializer = WSTypingEvent.Companion.serializer();
  /**
   * Built once per listener from the two enum values; no other event name is in this set.
   */
  public final Set<String> eventTypes = SetsKt.setOf(new String[]{TypingEventType.Start.getValue(), TypingEventType.Stop.getValue()});

  @Override
  public KSerializer<WSTypingEvent> getSerializer() {
    return this.serializer;
  }

  @Override
  public Set<String> getEventTypes() {
    return this.eventTypes;
  }

  @Override
  public Object handleEventData(Object data, String event, Continuation continuation) {
    // The cast throws ClassCastException if the decoded data is not a WSTypingEvent.
    return this.handleTypingEvent((WSTypingEvent)data, event, continuation);
  }

  public Object handleTypingEvent(WSTypingEvent data, String event, Continuation continuation) {
    Object result = WebSocketEventBus.INSTANCE.publish(new SocketEvent.TypingEvent(data.getTimestamp(), TypingEventType.Companion.fromValue(event), data.getConversationId()), continuation);
    // Propagate coroutine suspension; otherwise the publish completed.
    return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}
