package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ApolloChatService;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class ApolloServiceProvider implements dagger.internal.Factory {
  public static ApolloChatService provideApolloService(
      Interceptor coreOkHttpClient, Interceptor tokenOkHttpClient,
      retrofit2.Converter.Factory retrofitConverterFactory, Interceptor tokenInterceptor) {
    // Argument order must match the companion method: core client, token client, converter
    // factory, token interceptor. Three are the same type Interceptor, so a swap still compiles.
    return (ApolloChatService) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideApolloService(coreOkHttpClient, tokenOkHttpClient, retrofitConverterFactory, tokenInterceptor));
  }
}
