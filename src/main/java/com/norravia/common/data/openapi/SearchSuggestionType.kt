package com.norravia.common.data.openapi

/** Where the search that found an ad came from: the user's history or a suggestion. */
enum class SearchSuggestionType(val value: String) {
    HISTORY("history"),
    SUGGESTIONS("suggestions"),
}
