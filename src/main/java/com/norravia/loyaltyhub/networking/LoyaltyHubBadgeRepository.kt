/*
 * Asks the optional new-label API whether a user's badge should show and returns the value field
 * of the response data inside a Result.
 */
package com.norravia.loyaltyhub.networking

import java.util.Optional

internal class LoyaltyHubBadgeRepository internal constructor(
    private val loyaltyHubServicePublic: Optional<LoyaltyHubNewLabelApi>
) {
    suspend fun showBadge(userId: String) = runCatching {
        // If no API was supplied, check throws and runCatching returns that as a failed Result.
        check(loyaltyHubServicePublic.isPresent)
        loyaltyHubServicePublic.get().fetchNewLabelVisible(userId).dataOrThrowException().value
    }
}
