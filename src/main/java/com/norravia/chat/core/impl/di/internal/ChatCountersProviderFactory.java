/*
 * Supplies ChatCountersProvider by handing the lifecycle, counters use case, chat settings and
 * connection config, in that order, to the module companion's method. Dagger's provides check then
 * throws NullPointerException instead of letting a null result be injected.
 */
package com.norravia.chat.core.impl.di.internal;

import androidx.lifecycle.Lifecycle;

import com.norravia.chat.core.impl.domain.GetCountersUseCase;
import com.norravia.chat.core.impl.utils.ChatCountersProvider;

import dagger.internal.Preconditions;

import websocket.ConnectionConfig;
import websocket.ChatSettings;

public abstract class ChatCountersProviderFactory implements dagger.internal.Factory {
  public static ChatCountersProvider provideChatCountersProvider(Lifecycle lifecycle,
      GetCountersUseCase getCountersUseCase, ChatSettings chatSettings,
      ConnectionConfig connectionConfig) {
    return (ChatCountersProvider) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideChatCountersProvider(lifecycle, getCountersUseCase, chatSettings, connectionConfig));
  }
}
