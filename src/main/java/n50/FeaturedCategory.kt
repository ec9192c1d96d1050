package n50

/** A featured jobs category: its id, name, count of ads and whether it has subcategories. */
data class FeaturedCategory(
    val id: String,
    val name: String,
    val count: Int,
    val hasSubcategories: Boolean,
)
