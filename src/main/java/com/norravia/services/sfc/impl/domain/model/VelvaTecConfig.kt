package com.norravia.services.sfc.impl.domain.model

import kotlinx.serialization.Serializable

/** The categories' feature config: each category id with the features it offers. */
@Serializable
data class VelvaTecConfig(
    val categories: Map<String, List<FeatureConfig>>,
)
