package com.norravia.motors_parts_module.infrastructure.entities

/** A root of the parts taxonomy, by its id (taxonomy.TaxonomyMapper makes one per root item). */
data class TaxonomyRoot(val taxonomyId: String)
