package com.norravia.motors_parts_module.infrastructure.entities

/**
 * One node of the parts taxonomy. The code builds it in two shapes under this one name:
 * app.quadavan.TaxonomyMapper from the taxonomy JSON (its label, its key and its children's keys), and
 * taxonomy.TaxonomyMapper from the stored taxonomy (its title, id and pages URL); each leaves the
 * other's fields at their defaults.
 */
data class TaxonomyItem(
    val label: String = "",
    val taxonomy: String = "",
    val children: List<String> = emptyList(),
    val title: String = "",
    val taxonomyItemId: String = "",
    val pagesUrl: String? = null,
)
