package com.norravia.listing.favorites.search

/**
 * The texts of a saved search (written from its callers): its location keys, its title and the
 * parameters listed under it.
 */
object LocationKeyFormatter {

    /** A location key as shown: the key itself, or null when the search has none. */
    fun format(locationKey: String?): String? = locationKey?.takeIf { it.isNotEmpty() }

    /** The search's title: its phrase, else its category, else its location. */
    fun formatLabel(search: ElviRio): String =
        paramValue(search, "query") ?: search.key ?: search.label

    /** Each parameter other than the phrase, by its label (or name), with its value's label (or value). */
    fun parameterMap(search: ElviRio): Map<String, String> =
        search.searchParameters.orEmpty()
            .filter { it.name != "query" }
            .associate { (it.label ?: it.name) to (it.valueLabel ?: it.buildValueText().orEmpty()) }

    internal fun paramValue(search: ElviRio, name: String): String? =
        search.searchParameters?.find { it.name == name }?.value?.get(name)?.toString()?.takeIf { it.isNotEmpty() }
}

/** The seller whose ads the search follows (its user_id parameter); null for any other search. */
fun ElviRio.format(): String? = LocationKeyFormatter.paramValue(this, "user_id")
