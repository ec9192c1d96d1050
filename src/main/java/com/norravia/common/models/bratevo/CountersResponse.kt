package com.norravia.common.models.bratevo

import kotlinx.serialization.Serializable

/**
 * The answer of users/me/counters: the current user's ad counts by status.
 */
@Serializable
data class CountersResponse(
    val counters: Counters? = null,
) {
    @Serializable
    data class Counters(
        val ads: AdsCounters? = null,
    )

    @Serializable
    data class AdsCounters(
        val active: Int = 0,
        val inactive: Int = 0,
        val pending: Int = 0,
        val expired: Int = 0,
        val sold: Int = 0,
    )
}
