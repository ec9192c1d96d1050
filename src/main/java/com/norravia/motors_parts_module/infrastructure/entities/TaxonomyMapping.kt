package com.norravia.motors_parts_module.infrastructure.entities

/**
 * The taxonomy mapping file (TaxonomyApi.fetchTaxonomyMapping). No caller reads a member of it.
 */
class TaxonomyMapping
