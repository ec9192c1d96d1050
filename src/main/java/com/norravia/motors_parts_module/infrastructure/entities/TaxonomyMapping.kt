package com.norravia.motors_parts_module.infrastructure.entities

import kotlinx.serialization.Serializable

/**
 * The taxonomy mapping file (TaxonomyApi.fetchTaxonomyMapping). No caller reads a member of it.
 */
@Serializable
class TaxonomyMapping
