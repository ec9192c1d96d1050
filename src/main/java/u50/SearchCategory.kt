package u50

/** The searches suggested for the typed words (the search bar's suggestion list). */
data class SearchCategory(
    val items: List<SuggestedSearch>
) {
    companion object {
        fun empty() = SearchCategory(emptyList())
    }
}
