package com.norravia.chat.core.impl.data.network.services

import com.norravia.chat.core.impl.data.model.attachments.ApolloToken

/** The chat's GraphQL token store, as ApolloAuthInterceptor reads and refreshes it (written from that caller). */
internal interface ApolloTokenRepository {
    fun currentToken(): ApolloToken?

    suspend fun refreshToken()
}
