package com.norravia.motors_parts_module.infrastructure.entities

import com.norravia.motors_parts_module.domain.entities.RelatedAd

/**
 * The ads under a taxonomy node, as app.quadavan.RelatedAdMapper fills it from the related-ads JSON,
 * in the array's order.
 */
class TaxonomyChildren(
    val items: MutableList<RelatedAd> = mutableListOf(),
)
