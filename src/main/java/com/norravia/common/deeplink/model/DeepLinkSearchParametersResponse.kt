package com.norravia.common.deeplink.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The search a link opens, as the deep-link service sends it: category and place, and the other
 * parameters as JSON values (a nested "search" object among them), which
 * deeplink3.toSearchParameters flattens to strings.
 */
@Serializable
data class DeepLinkSearchParametersResponse(
    val categoryId: String? = null,
    val regionId: String? = null,
    val cityId: String? = null,
    val districtId: String? = null,
    val params: Map<String, JsonElement>? = null,
)
