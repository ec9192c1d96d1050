package u50

/** A suggested search: its words, its category and the other categories suggested with it. */
data class SuggestedSearch(
    val query: String,
    val category: SuggestedSearchCategory?,
    val suggestCategories: List<SuggestedSearchCategory>?,
)
