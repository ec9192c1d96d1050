package u50

/** A category of a suggested search. */
data class SuggestedSearchCategory(
    val id: String,
    val name: String?,
)
