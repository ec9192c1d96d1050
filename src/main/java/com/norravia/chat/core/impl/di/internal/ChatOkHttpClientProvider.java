/*
 * Turns a ConnectionConfig into an okhttp3 Interceptor through the module companion, and rejects a
 * null return with NullPointerException via Dagger's check.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

import websocket.ConnectionConfig;

public abstract class ChatOkHttpClientProvider implements dagger.internal.Factory {
  public static Interceptor provideChatOkHttpClient(ConnectionConfig config) {
    return (Interceptor) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideChatOkHttpClient(config));
  }
}
