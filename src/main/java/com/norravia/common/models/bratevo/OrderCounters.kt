package com.norravia.common.models.bratevo

import kotlinx.serialization.Serializable

/**
 * The seller's delivery counters: the sales waiting for the seller, and whether the seller still
 * has to give the data that payouts require (KYC).
 */
@Serializable
data class OrderCounters(
    val salesCount: Int = 0,
    val kycRequired: Boolean = false,
)
