/*
 * Holds phrase, city and category filters, defaulting to an empty phrase and no selections.
 */
package app.elsatro

import offersdomain.CategoryItem
import offersdomain.City2

data class EmployerJobOffersFilters internal constructor(
    val phraseFilter: String = "",
    val cityFilter: City2? = null,
    val categoryFilter: CategoryItem? = null,
)
