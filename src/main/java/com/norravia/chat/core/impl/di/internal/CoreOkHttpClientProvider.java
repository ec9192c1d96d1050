package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import okhttp3.u_2;

import websocket.ConnectionConfig;

public abstract class CoreOkHttpClientProvider implements dagger.internal.e_2 {
  public static u_2 provideCoreOkHttpClient(ConnectionConfig config) {
    // Delegates to the module's companion and passes the result through d_2.d before the cast;
    // both call sites share this wrapping.
    return (u_2) d_2.d(InternalCoreModule.Companion.provideCoreOkHttpClient(config));
  }
}
