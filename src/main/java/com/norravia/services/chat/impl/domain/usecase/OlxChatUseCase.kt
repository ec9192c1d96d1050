/*
 * Forwards the ad, other user and conversation ids, nulls included, unchanged to the chat helper's
 * getChat.
 */
package com.norravia.services.chat.impl.domain.usecase

import chathelper.ChatHelper

internal class OlxChatUseCase(private val olxChatHelper: ChatHelper) {
  suspend fun getChat(adId: String?, otherUserId: String?, conversationId: String?) =
    olxChatHelper.getChat(adId, otherUserId, conversationId)
}
