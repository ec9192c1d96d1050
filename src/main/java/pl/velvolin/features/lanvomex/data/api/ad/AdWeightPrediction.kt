package pl.velvolin.features.lanvomex.data.api.ad

import kotlinx.serialization.Serializable

/** The parcel weight class the service predicts for an ad; null when it can't tell. */
@Serializable
data class AdWeightPrediction(val weight: Int? = null)
