/*
 * Bundles the callbacks for favorite, search, city and category filter and offer click events into
 * one value; every callback defaults to a no-op lambda, so callers pass only those they handle.
 */
package app.elsatro

data class EmployerJobOffersActions internal constructor(
    val onFavoriteClick: (adId: String) -> Unit = {},
    val onSearchBarClick: () -> Unit = {},
    val onSearchPhraseInput: (searchPhrase: String) -> Unit = {},
    val onCityFilterClick: (isSelected: Boolean) -> Unit = {},
    val onCityFilterApplied: (cityFilterValue: String?) -> Unit = {},
    val onCategoryFilterClick: (isSelected: Boolean) -> Unit = {},
    val onCategoryFilterApplied: (categoryFilterValue: String?) -> Unit = {},
    val onJobOfferClick: (adId: String) -> Unit = {},
)
