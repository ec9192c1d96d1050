package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ApolloTokenRepository;

import dagger.internal.d_2;

import okhttp3.u_2;

public abstract class TokenOkHttpClientProvider implements dagger.internal.e_2 {
  public static u_2 provideTokenOkHttpClient(ApolloTokenRepository tokenRepository) {
    // Builds the token client from the repository alone, with no ConnectionConfig, unlike the core
    // and chat clients.
    return (u_2) d_2.d(InternalCoreModule.Companion.provideTokenOkHttpClient(tokenRepository));
  }
}
