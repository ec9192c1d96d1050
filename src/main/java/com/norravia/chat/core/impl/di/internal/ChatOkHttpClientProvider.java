package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import okhttp3.u_2;

import websocket.ConnectionConfig;

public abstract class ChatOkHttpClientProvider implements dagger.internal.e_2 {
  public static u_2 provideChatOkHttpClient(ConnectionConfig config) {
    // Same shape as the core client provider but calls a different companion method, so the two
    // clients are kept apart.
    return (u_2) d_2.d(InternalCoreModule.Companion.provideChatOkHttpClient(config));
  }
}
