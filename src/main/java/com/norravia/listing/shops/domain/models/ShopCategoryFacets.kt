package com.norravia.listing.shops.domain.models

import kotlinx.serialization.Serializable

/** A shop's ad counts by category (the facets of offers/ with limit 0). */
@Serializable
class ShopCategoryFacets
