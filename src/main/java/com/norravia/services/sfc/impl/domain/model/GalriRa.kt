/*
 * Serializable holder for a list of FeatureConfig entries, which may be empty.
 */
package com.norravia.services.sfc.impl.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GalriRa(
    val features: List<FeatureConfig>
)
