/*
 * A view count whose serialized form is handled by AdViewsSerializer.
 */
package com.norravia.listing

import com.norravia.listing.mappers.AdViewsSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AdViewsSerializer::class)
data class AdViews(val views: Int)
