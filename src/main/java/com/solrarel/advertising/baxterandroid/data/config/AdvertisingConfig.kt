package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

/**
 * Main configuration data class for advertising SDK.
 */
@Serializable
data class AdvertisingConfig(
    val type: String = "",
    val app: AppSettings = AppSettings(),
    val providers: ProvidersConfig = ProvidersConfig(),
    val containers: Map<String, List<AdvertContainer>> = emptyMap(),
    val slots: AdvertSlots
)
