package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

/** sfc/api/v1/offers/{offerID}/config: the features one ad offers. */
@Serializable
data class GalriRaResponse(
    val features: List<FeatureConfigResponse> = emptyList(),
)
