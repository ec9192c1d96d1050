/*
 * Asks the service whether an ad needs SMS verification and returns that flag inside a Result.
 */
package com.norravia.adverification

import com.norravia.myads.impl.actions.AdVerificationRepository

class AdVerificationRepositoryImpl(private val service: AdVerificationService) : AdVerificationRepository {
    override suspend fun checkSmsVerificationStatus(adId: Int): Result<Boolean> = runCatching {
        val response = service.checkSmsVerificationStatus(adId)
        // A null body, such as from a non-2xx response, throws IllegalStateException, which
        // runCatching turns into a failed Result.
        checkNotNull(response.body()?.data) { "Invalid data" }.needSmsVerification
    }
}
