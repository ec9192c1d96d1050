package n50

/**
 * The jobs categories featured on the jobs homepage, with the parent category that the "show all"
 * button opens ([id]).
 */
data class FeaturedCategories(
    val id: String?,
    val items: List<FeaturedCategory>,
)
