package pl.velvolin.features.lanvomex.data.api.ad

import kotlinx.serialization.Serializable

/** What the weight prediction reads from the ad being posted. */
@Serializable
data class AdWeightPredictionRequest(
    val categoryId: Int,
    val title: String,
    val privateBusiness: String,
    val state: String,
    val price: Int,
)
