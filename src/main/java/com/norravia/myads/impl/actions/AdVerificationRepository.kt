package com.norravia.myads.impl.actions

/** Whether an ad must be verified by SMS before its owner may act on it (AdVerificationRepositoryImpl). */
interface AdVerificationRepository {
    suspend fun checkSmsVerificationStatus(adId: Int): Result<Boolean>
}
