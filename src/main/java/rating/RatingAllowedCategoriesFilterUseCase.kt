package rating

/**
 * Whether the seller's rating is shown on an ad of a category type (written from its caller, AdSectionSellerViewModel:
 * nothing in the tree names the types). The types come from whoever builds it.
 */
class RatingAllowedCategoriesFilterUseCase(private val allowedCategoryTypes: Set<String>) {
    fun isRatingAllowed(categoryType: String?): Boolean = categoryType != null && categoryType in allowedCategoryTypes
}
