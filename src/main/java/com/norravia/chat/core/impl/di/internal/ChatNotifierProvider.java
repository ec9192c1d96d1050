/*
 * Supplies the AppCoroutineDispatchers instance built by the module companion; a null return makes
 * Dagger's check throw NullPointerException.
 */
package com.norravia.chat.core.impl.di.internal;

import dispatchers.AppCoroutineDispatchers;

import dagger.internal.Preconditions;

public abstract class ChatNotifierProvider implements dagger.internal.Factory {
  public static AppCoroutineDispatchers provideChatNotifier() {
    return (AppCoroutineDispatchers) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideChatNotifier());
  }
}
