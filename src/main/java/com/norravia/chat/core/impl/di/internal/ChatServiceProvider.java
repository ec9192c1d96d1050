package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ChatService;

import dagger.internal.d_2;

import okhttp3.u_2;

import websocket.ConnectionConfig;

public abstract class ChatServiceProvider implements dagger.internal.e_2 {
  public static ChatService provideChatService(ConnectionConfig connectionConfig,
      u_2 chatInterceptor, u_2 interceptorOkHttpClient,
      retrofit2.h_2.a_2 retrofitConverterFactory, u_2 tokenInterceptor) {
    // Four of the five parameters are ConnectionConfig or u_2, so the compiler cannot catch a
    // reordered argument among the u_2 ones. Keep the order in step with the companion method.
    return (ChatService) d_2.d(InternalCoreModule.Companion.provideChatService(connectionConfig, chatInterceptor, interceptorOkHttpClient, retrofitConverterFactory, tokenInterceptor));
  }
}
