/*
 * Top-level wrapper whose "metadata" key decodes into CategoryMetadata, exposed as
 * categoryMetadata.
 */
package com.norravia.listing.selleradcard.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryMetadataResponse(
    @SerialName("metadata") val categoryMetadata: CategoryMetadata,
)
