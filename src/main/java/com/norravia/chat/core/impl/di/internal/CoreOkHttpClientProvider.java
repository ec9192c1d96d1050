package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

import websocket.ConnectionConfig;

public abstract class CoreOkHttpClientProvider implements dagger.internal.Factory {
  public static Interceptor provideCoreOkHttpClient(ConnectionConfig config) {
    // Delegates to the module's companion and passes the result through Preconditions.checkNotNullFromProvides before the cast;
    // both call sites share this wrapping.
    return (Interceptor) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideCoreOkHttpClient(config));
  }
}
