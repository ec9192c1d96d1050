/*
 * Fetches a list of conversations from the chat service and turns each one into a
 * PagedConversationModel. The link href from the response is attached to every item. One overload
 * builds query parameters from filters plus a limit. The other queries by ad id only.
 */
package com.norravia.chat.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.databases.ConversationMapper
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Filter

class ChatConversationsFetchUseCase(
    private val service: ChatMessageService
) {
    /**
     * The All filter is added only when the caller gave no value for its key, so an explicit value
     * for that key wins.
     */
    private fun Map<String, String>.withDefaultFilter(): Map<String, String> {
        return if (containsKey(Filter.All.filterType.key).not()) {
            plus(Filter.All.filterType.key to Filter.All.value)
        } else this
    }

    suspend operator fun invoke(
        filters: Array<Filter>, limit: Int = 10
    ): Result<List<PagedConversationModel>> =
        runCatching {
            // If two filters share a key, associate keeps the last one. With no filters and limit
            // 10, the map becomes {All key: All value, "limit": "10"}.
            val result = filters.associate { it.filterType.key to it.value }.withDefaultFilter()
            val queries = "limit" to "$limit"
            // "limit" is added last, so it overrides any filter that uses the same key.
            val totalParams = result + queries
            service.getConversations(Conversation.serializer(), totalParams)
                .run {
                    // Every conversation gets the same link href from the response, or null when
                    // the response has no links.
                    data.map { conversation ->
                        ConversationMapper.withLink(
                            conversation,
                            links?.link?.href
                        )
                    }
                }
        }

    /**
     * This overload sends neither the default filter nor a limit.
     */
    suspend operator fun invoke(
        adId: String,
    ): Result<List<PagedConversationModel>> =
        runCatching {
            service.getConversationsByAdId(Conversation.serializer(), adId)
                .run {
                    data.map { conversation ->
                        ConversationMapper.withLink(
                            conversation,
                            links?.link?.href
                        )
                    }
                }
        }

    companion object {
        const val PREFETCH_SIZE = 8
    }
}
