/*
 * Takes no inputs and returns the companion's Interceptor, throwing NullPointerException if the
 * companion returns null.
 */
package com.norravia.chat.core.impl.di.internal;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class DefaultOkHttpClientProvider implements dagger.internal.Factory {
  public static Interceptor provideDefaultOkHttpClient() {
    return (Interceptor) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideDefaultOkHttpClient());
  }
}
