/*
 * Returns the module companion's ChatEventBus2; a null result throws NullPointerException rather
 * than reaching any injection site.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import chatapi.ChatEventBus2;

public abstract class ChatEventBusProvider implements dagger.internal.Factory {
  public static ChatEventBus2 provideChatEventBus() {
    return (ChatEventBus2) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideChatEventBus());
  }
}
