package com.norravia.motors_parts_module.infrastructure.entities

/**
 * Keys and values are untyped; the default map is exposed read-only through Map.
 */
data class Taxonomy(val items: Map<Any?, Any?> = mutableMapOf())
