package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

/** sfc/api/v1/categories/config: each category id with the features it offers. */
@Serializable
data class VelvaTecConfigResponse(
    val categories: Map<String, List<FeatureConfigResponse>> = emptyMap(),
)
