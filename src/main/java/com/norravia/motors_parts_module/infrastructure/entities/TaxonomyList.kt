/*
 * Holds a mutable, untyped list of taxonomy entries that may include nulls.
 */
package com.norravia.motors_parts_module.infrastructure.entities

class TaxonomyList(val items: MutableList<Any?> = mutableListOf())
