package com.norravia.motors_parts_module.infrastructure.entities

/**
 * The parts taxonomy file (TaxonomyApi.fetchTaxonomyData). Written from its callers: the taxonomy they build it with and the ids of its root items.
 */
class TaxonomyData(val taxonomy: Taxonomy = Taxonomy(), val rootItems: List<String> = emptyList())
