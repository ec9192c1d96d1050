package com.norravia.chat.core.impl.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService

/** The user's count of unread conversations, from the chat service. */
class GetCountersUseCase(private val service: ChatMessageService) {
    suspend operator fun invoke(): Result<Int> = runCatching { service.getUnreadCount() }
}
