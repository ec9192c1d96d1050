package com.norravia.chat.core.impl.di.internal;

import dagger.internal.d_2;

import java.util.Optional;

import okhttp3.u_2;

public abstract class OptionalOkHttpClientProvider implements dagger.internal.e_2 {
  public static u_2 provideOptionalOkHttpClient(Optional optional) {
    // The Optional is raw, so its element type is not checked here; the companion method decides
    // what an empty Optional yields.
    return (u_2) d_2.d(InternalCoreModule.Companion.provideOptionalOkHttpClient(optional));
  }
}
