/*
 * Builds an Interceptor from an ApolloTokenRepository via the module companion; Dagger's provides
 * check turns a null result into a NullPointerException before injection.
 */
package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ApolloTokenRepository;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class TokenOkHttpClientProvider implements dagger.internal.Factory {
  public static Interceptor provideTokenOkHttpClient(ApolloTokenRepository tokenRepository) {
    return (Interceptor) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideTokenOkHttpClient(tokenRepository));
  }
}
