package com.norravia.common.models.bratevo

import kotlinx.serialization.Serializable

/**
 * The seller's delivery counters: the sales waiting for the seller, and whether the seller still
 * has to give the data that payouts require (KYC); also how many searches the user observes (the
 * account's counters, read at login by ObservedAdsSearchLoginInitializer).
 */
@Serializable
data class OrderCounters(
    val salesCount: Int = 0,
    val kycRequired: Boolean = false,
    val searches: Searches = Searches(),
) {
    @Serializable
    data class Searches(val count: Int = 0)
}
