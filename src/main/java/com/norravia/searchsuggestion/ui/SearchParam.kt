package com.norravia.searchsuggestion.ui

/**
 * One row of the search suggestions (written from its callers): a keyword from the history, a
 * suggested search or a suggested category, with the words typed when it was offered and its place
 * in the list.
 */
class SearchParam(
    val keyword: String,
    val presentationTitle: String = "",
    val categoryData: SuggestionCategoryData? = null,
    val categories: List<SuggestionCategoryData> = emptyList(),
    val index: Int = 0,
    val isFromSearchHistory: Boolean = false,
    val type: SearchParamType,
) {
    enum class SearchParamType { HISTORY_SEARCH, SUGGESTED_SEARCH, CATEGORY_SEARCH }
}
