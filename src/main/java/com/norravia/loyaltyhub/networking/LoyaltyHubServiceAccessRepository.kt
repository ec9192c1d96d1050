/*
 * Treats the loyalty hub as accessible for a user when the visibility call finishes without
 * throwing.
 */
package com.norravia.loyaltyhub.networking

import java.util.Optional

internal class LoyaltyHubServiceAccessRepository internal constructor(
    private val loyaltyHubServiceAccess: Optional<LoyaltyHubVisibilityApi>
) {
    /**
     * Returns false when the API is absent or the call throws, and true otherwise.
     */
    suspend fun getAccessStatus(userId: String) = runCatching {
        check(loyaltyHubServiceAccess.isPresent)
        loyaltyHubServiceAccess.get().fetchLoyaltyHubVisible(userId)
    }.isSuccess
}
