/*
 * Passes a raw java.util.Optional straight to the module companion and returns its Interceptor,
 * throwing NullPointerException on a null result.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import java.util.Optional;

import okhttp3.Interceptor;

public abstract class OptionalOkHttpClientProvider implements dagger.internal.Factory {
  public static Interceptor provideOptionalOkHttpClient(Optional optional) {
    return (Interceptor) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideOptionalOkHttpClient(optional));
  }
}
