package categoryfield

/** The category a search is in, as the search form's category field holds it. */
data class CategoryField(
    val categoryId: String,
    val name: String,
    /** The ids from the top level down to the category itself. */
    val pathIds: List<String>,
)
