package com.norravia.common.util

/**
 * The autocomplete service's addresses for a brand (written from its caller,
 * SuggestedSearchesRepositoryImpl): relative to the app's API host; the path is not given by the
 * code.
 */
class AutocompleteUrls private constructor(private val brand: String) {
    fun querySuggestionsUrl(): String = "autocomplete/$brand/query-suggestions"

    companion object {
        fun forBrand(brand: String) = AutocompleteUrls(brand)
    }
}
