/*
 * Pairs a category id with its count, decoded from serialized facet data.
 */
package com.norravia.listing.selleradcard.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryCount(
    @SerialName("id") val id: Int,
    val count: Int,
)
