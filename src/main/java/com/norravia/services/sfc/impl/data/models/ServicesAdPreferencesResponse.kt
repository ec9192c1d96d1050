package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

/** booking/api/v2/offers/{offerID}/preferences: the ad's booking calendar and location settings. */
@Serializable
data class ServicesAdPreferencesResponse(
    val offerId: String,
    val preferences: AdPreferencesResponse = AdPreferencesResponse(),
)
