package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import events.ChatEventBus2;

public abstract class ChatEventBusProvider implements dagger.internal.e_2 {
  public static ChatEventBus2 provideChatEventBus() {
    // Takes no inputs; every caller shares whatever bus instance the companion returns.
    return (ChatEventBus2) d_2.d(InternalCoreModule.Companion.provideChatEventBus());
  }
}
