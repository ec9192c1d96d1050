package com.norravia.listing.responses

import kotlinx.serialization.Serializable

/** The ids of the observed ads as users/me/observed-ads/ids/ sends them (numbers). */
@Serializable
class AdsIdsResponse(val ids: List<Double>? = null)
