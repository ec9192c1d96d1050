package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers;

import dagger.internal.d_2;

public abstract class ChatNotifierProvider implements dagger.internal.e_2 {
  public static ChatCoroutineDispatchers provideChatNotifier() {
    // The method name says notifier, but the returned type is ChatCoroutineDispatchers; the cast
    // follows the return type.
    return (ChatCoroutineDispatchers) d_2.d(InternalCoreModule.Companion.provideChatNotifier());
  }
}
