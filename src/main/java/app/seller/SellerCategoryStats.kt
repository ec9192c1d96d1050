/*
 * Carries a seller's total ad count, a list of category names and the number of published
 * categories.
 */
package app.seller

data class SellerCategoryStats(
    val totalAdsCount: Int,
    val categoryNamesList: List<*>,
    val totalPublishedCategories: Int
)
