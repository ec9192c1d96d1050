/*
 * Contract for handling a decoded WSEvent as a suspending call, with the Continuation carrying the
 * coroutine.
 */
package com.norravia.chat.core.impl.websocket.listeners;

import com.norravia.chat.core.impl.websocket.models.WSEvent;

import kotlin.coroutines.Continuation;

public interface WSEventHandler {
  Object handleEvent(WSEvent event, Continuation continuation);
}
