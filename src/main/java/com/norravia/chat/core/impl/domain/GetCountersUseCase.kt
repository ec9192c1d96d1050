package com.norravia.chat.core.impl.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService

/** The user's counts of conversations with unread messages (in all and by tab), from the chat service. */
class GetCountersUseCase(private val service: ChatMessageService) {
    suspend operator fun invoke() = runCatching { service.getCounters() }
}
