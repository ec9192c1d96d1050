package com.norravia.homefeed.lastsearch

import com.norravia.listing.SearchParam

/**
 * The criteria of the saved last search, as LastSearchFieldUtilsKt.parseSearchParams builds them.
 * The mapper reads the search's category from them: [key] is the "category_id" criterion's value,
 * [categoryValue] its label.
 */
class LastSearchParameters(val searchParams: List<SearchParam<*>>?) {
    private val category get() = searchParams?.firstOrNull { it.label == "category_id" }

    val key: String? get() = category?.buildValueText()

    val categoryValue: String? get() = category?.valueLabel
}
