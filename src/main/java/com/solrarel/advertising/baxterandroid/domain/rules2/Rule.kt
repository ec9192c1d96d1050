package com.solrarel.advertising.baxterandroid.domain.rules2

import com.solrarel.advertising.baxterandroid.domain.rules.compareNumberStrings

/** A slot rule, parsed from its condition text: true when the client params meet it. */
interface Rule {
    fun evaluate(params: Map<String, String?>): Boolean
}

/**
 * Compares the param's value with the first literal of the list, both as numbers; a missing or
 * non-numeric side gives false.
 */
internal fun Pair<String?, List<String>>.compare(comparison: (Double, Double) -> Boolean): Boolean =
    compareNumberStrings(first to second.firstOrNull(), comparison)
