package com.syletia.jobs.applyform.impl.network.filetoken.repository

import token.CachedToken

/**
 * Stands for FileTokenRepository.java (compiled form of this interface): Kotlin can't call or
 * implement its Continuation parameter as a suspend function, and its xz.TokenStore is the
 * CachedToken that its users (ApplyFormApolloAuthStrategyProvider, ApolloJobsTokenRepositoryImpl)
 * read. The Java file stays out.
 */
interface FileTokenRepository {
    suspend fun fetchFileToken()

    val tokenStore: CachedToken?
}
