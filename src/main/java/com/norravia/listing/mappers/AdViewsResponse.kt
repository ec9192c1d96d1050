/*
 * Serializable wire shape that holds a single integer count under the key data.
 */
package com.norravia.listing.mappers

import kotlinx.serialization.Serializable

@Serializable
internal class AdViewsResponse(
    val data: Int
)
