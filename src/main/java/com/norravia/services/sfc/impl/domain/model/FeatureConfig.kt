/*
 * Serializable feature entry where featureType is required, and type, unit and guestsEnabled
 * decode to null when absent.
 */
package com.norravia.services.sfc.impl.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfig(
    val featureType: String,
    val type: String? = null,
    val unit: String? = null,
    val guestsEnabled: Boolean? = null,
)
