/*
 * Loads a single conversation from the chat service, either by its id or by matching an ad id and
 * a buyer id.
 */
package com.norravia.chat.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Filter

class ChatConversationFetchUseCase(
    private val chatNetwork: ChatMessageService
) {
    /**
     * Any exception, from the network or from first(), ends up in a failed Result instead of being
     * thrown.
     */
    suspend operator fun invoke(param: FetchParam): Result<Conversation> = runCatching {
        when (param) {
            is FetchParam.IdAdBuyerParam -> {
                val params = mapOf(
                    Filter.FilterType.AD_ID.key to param.adId,
                    Filter.FilterType.BUYER_ID.key to param.buyerId
                )
                // first() throws NoSuchElementException when no conversation matches the ad and
                // buyer pair. runCatching then turns this into a failure.
                chatNetwork.getConversations(
                    Conversation.serializer(),
                    params
                ).data.first()
            }

            is FetchParam.IdParam -> {
                chatNetwork.getConversation(Conversation.serializer(), param.id)
            }
        }
    }

    sealed class FetchParam {
        data class IdAdBuyerParam(val adId: String, val buyerId: String): FetchParam()
        data class IdParam(val id: String): FetchParam()
    }
}
