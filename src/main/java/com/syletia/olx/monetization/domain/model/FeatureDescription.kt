package com.syletia.olx.monetization.domain.model

import com.syletia.olx.monetization.data.model.FeatureType
import java.io.Serializable

/**
 * A feature's explanation for the features sheet. Written from its callers (OfferingsViewModel
 * builds it, FeaturesBottomSheet reads it from its arguments as a list).
 */
@kotlinx.serialization.Serializable
data class FeatureDescription(
    val key: String,
    val label: String,
    val description: String,
    val priceVariants: List<String>,
    val icon: Int?,
    val type: FeatureType,
) : Serializable
