/*
 * Holds the per-category counts decoded from the "category" key.
 */
package com.norravia.listing.selleradcard.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Facets(
    @SerialName("category") val category: List<CategoryCount>,
)
