package com.norravia.useraccounts.profile.data.repository

/** How long the user's discount still runs, in milliseconds; null when there is none. */
interface DiscountRepository {
    suspend fun getRemainingDiscountTime(userId: String): Long?
}
