package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import okhttp3.u_2;

public abstract class DefaultOkHttpClientProvider implements dagger.internal.e_2 {
  public static u_2 provideDefaultOkHttpClient() {
    // Takes no arguments; any configuration of this client is fixed inside the companion method.
    return (u_2) d_2.d(InternalCoreModule.Companion.provideDefaultOkHttpClient());
  }
}
