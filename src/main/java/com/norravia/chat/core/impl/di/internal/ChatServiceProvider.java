package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ChatMessageService;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

import websocket.ConnectionConfig;

public abstract class ChatServiceProvider implements dagger.internal.Factory {
  public static ChatMessageService provideChatService(ConnectionConfig connectionConfig,
      Interceptor chatInterceptor, Interceptor interceptorOkHttpClient,
      retrofit2.Converter.Factory retrofitConverterFactory, Interceptor tokenInterceptor) {
    // Four of the five parameters are ConnectionConfig or Interceptor, so the compiler cannot catch a
    // reordered argument among the Interceptor ones. Keep the order in step with the companion method.
    return (ChatMessageService) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideChatService(connectionConfig, chatInterceptor, interceptorOkHttpClient, retrofitConverterFactory, tokenInterceptor));
  }
}
