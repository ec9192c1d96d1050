package com.norravia.listing.shops.domain.models

import kotlinx.serialization.Serializable

/**
 * A shop's ad counts by category (the facets of offers/ with limit 0): each category's id and how many of the shop's ads
 * it holds (written from ShopAdListViewModel, which reads facets, id and count; the keys are chosen: the code gives none).
 */
@Serializable
class ShopCategoryFacets(val facets: List<Facet> = emptyList()) {
    @Serializable
    class Facet(val id: Int, val count: Int)
}
