package com.norravia.listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the search service changed in a search that found too few ads: the kind of change and the
 * changed search values by key (for example "query" or "category_id").
 */
@Parcelize
class SearchSuggestion(
    val type: SearchSuggestionType?,
    val changes: Map<String, SearchSuggestionChange<*>>?,
    /** The text the service gives for the changed search (the extended results' title). */
    val text: String? = null,
) : Parcelable {

    /** The suggested query text, when the change gives one. */
    val query: String?
        get() = getStringChangeValue("query")

    /** The changed value under [key], whatever its kind; null when the change has no such key. */
    fun changeValue(key: String): Any? = changes?.get(key)?.value

    /** The change kinds the search service sends; [value] is the name it sends. */
    enum class SearchSuggestionType(val supportsExtendedSearch: Boolean) {
        NO_RESULTS_CATEGORY(false),
        NO_RESULTS_DISTANCE(false),
        NO_RESULTS_SEARCH_2_VEC(false),
        NO_RESULTS_DELIVERY(false),
        NO_RESULTS_LOCATION(false),
        NO_RESULTS_LAST_RESORT(false),
        SPELL_CHECKER(false),
        EXTENDED_CATEGORY(true),
        EXTENDED_DELIVERY(true),
        EXTENDED_DISTANCE(true),
        EXTENDED_SEARCH_2_VEC(true),
        UP_TO_50_KM_WITHOUT_LOCATION(true),
        ABOVE_50_KM(true),
        CITY_WITHOUT_DISTRICT(true),
        REGION_WITHOUT_CITY(true),
        COUNTRY_WITHOUT_REGION(true),
        WITHOUT_CATEGORY(true),
        CATEGORY_WITH_SOFT_PARAMETERS(true);

        val value: String
            get() = name

        companion object {
            fun fromValue(value: String?): SearchSuggestionType? =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
