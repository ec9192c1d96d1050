/*
 * Pairs one taxonomy item with its list of children.
 */
package com.norravia.motors_parts_module.infrastructure.entities

data class TaxonomyWithChildrens(
    var taxonomyItem: TaxonomyItem,
    var taxonomyChildrens: List<TaxonomyChildren>
) {
    /**
     * Recomputed on every read, giving one items value per child in the same order.
     */
    val childrenItems get() = taxonomyChildrens.map { it.items }
}
