package app.elsatro

import offerfilters.CategoryItem
import offerfilters.City2

/**
 * Defaults mean no filter: an empty phrase, and no city or category.
 */
data class EmployerJobOffersFilters internal constructor(
    val phraseFilter: String = "",
    val cityFilter: City2? = null,
    val categoryFilter: CategoryItem? = null,
)
