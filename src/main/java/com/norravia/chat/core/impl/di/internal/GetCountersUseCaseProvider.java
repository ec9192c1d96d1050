package com.norravia.chat.core.impl.di.internal;

import com.norravia.chat.core.impl.data.network.services.ChatMessageService;
import com.norravia.chat.core.impl.domain.GetCountersUseCase;

import dagger.internal.Preconditions;

public abstract class GetCountersUseCaseProvider implements dagger.internal.Factory {
  public static GetCountersUseCase provideGetCountersUseCase(ChatMessageService chatService) {
    // The use case depends only on ChatMessageService, so it shares whatever client and interceptors that
    // service was built with.
    return (GetCountersUseCase) Preconditions.checkNotNullFromProvides(InternalCoreModule.Companion.provideGetCountersUseCase(chatService));
  }
}
