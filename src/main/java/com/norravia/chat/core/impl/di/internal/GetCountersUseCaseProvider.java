package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ChatService;
import com.norravia.chat.core.impl.domain.GetCountersUseCase;

import dagger.internal.d_2;

public abstract class GetCountersUseCaseProvider implements dagger.internal.e_2 {
  public static GetCountersUseCase provideGetCountersUseCase(ChatService chatService) {
    // The use case depends only on ChatService, so it shares whatever client and interceptors that
    // service was built with.
    return (GetCountersUseCase) d_2.d(InternalCoreModule.Companion.provideGetCountersUseCase(chatService));
  }
}
