/*
 * Combines the "total_elements" total with facets that list per-category counts.
 */
package com.norravia.listing.selleradcard.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryMetadata(
    @SerialName("total_elements") val totalElements: Int,
    val facets: Facets,
)
