package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ApolloChatService;

import dagger.internal.d_2;

import okhttp3.u_2;

public abstract class ApolloServiceProvider implements dagger.internal.e_2 {
  public static ApolloChatService provideApolloService(
      u_2 coreOkHttpClient, u_2 tokenOkHttpClient,
      retrofit2.h_2.a_2 retrofitConverterFactory, u_2 tokenInterceptor) {
    // Argument order must match the companion method: core client, token client, converter
    // factory, token interceptor. Three are the same type u_2, so a swap still compiles.
    return (ApolloChatService) d_2.d(InternalCoreModule.Companion.provideApolloService(coreOkHttpClient, tokenOkHttpClient, retrofitConverterFactory, tokenInterceptor));
  }
}
