/*
 * Decoding fails without featureType; type, unit and guestsEnabled become null when absent.
 */
package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfigResponse(
    val featureType: String,
    val type: String? = null,
    val unit: String? = null,
    val guestsEnabled: Boolean? = null
)
