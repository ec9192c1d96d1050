package offersdomain

/** A category facet of an employer's offers, as the offers filter lists it (CategoryFacetMapper). */
data class CategoryItem(
    val id: String,
    val label: String
)
