/*
 * Wraps one RegionItem read from the JSON key data, which is required.
 */
package com.norravia.common.location.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Region(
    @SerialName("data")
    val region: RegionItem
)
