package com.norravia.motors_parts_module.infrastructure.entities

/**
 * The parts taxonomy file (TaxonomyApi.fetchTaxonomyData). Written from its callers: only the taxonomy they build it with.
 */
class TaxonomyData(val taxonomy: Taxonomy = Taxonomy())
