package com.norravia.motors_parts_module.infrastructure.entities

/**
 * Keys and values are untyped; the mappers fill the map entry by entry.
 */
data class Taxonomy(val items: MutableMap<Any?, Any?> = mutableMapOf())
