/*
 * Serializable slot model that keeps type and provider as raw JSON objects beside typed settings;
 * every field has a default used when its key is absent.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AdvertSlots(
    val type: JsonObject = emptyJsonObject(),
    val provider: JsonObject = emptyJsonObject(),
    val settings: SlotSettings = SlotSettings(),
    val providerSettings: ProviderSettings = ProviderSettings()
)
