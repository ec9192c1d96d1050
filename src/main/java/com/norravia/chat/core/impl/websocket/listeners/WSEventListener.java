package com.norravia.chat.core.impl.websocket.listeners;

import com.norravia.chat.core.impl.websocket.models.WSEvent;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * A socket listener: the events named in getEventTypes() have their data decoded with
 * getSerializer() and handed to handleEventData; other events are left to the other listeners.
 */
public abstract class WSEventListener implements WSEventHandler {
   private static final Json JSON = JsonKt.Json(Json.Default, builder -> {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   });

   public abstract KSerializer<?> getSerializer();

   public abstract Set<String> getEventTypes();

   public abstract Object handleEventData(Object data, String event, Continuation continuation);

   @Override
   public Object handleEvent(WSEvent event, Continuation continuation) {
      if (event.getData() == null || !getEventTypes().contains(event.getEvent())) {
         return Unit.INSTANCE;
      }
      return handleEventData(JSON.decodeFromJsonElement(getSerializer(), event.getData()), event.getEvent(), continuation);
   }
}
