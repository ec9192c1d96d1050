/*
 * Builds seller category stats from category metadata. Facet ids are resolved to names through the
 * categories provider.
 */
package listing.mapper

import categories.CategoriesProvider
import com.norravia.listing.selleradcard.models.CategoryMetadata
import app.seller.SellerCategoryStats

class CategoryMetadataMapper(private val provider: CategoriesProvider) {
    fun map(categoryMetadata: CategoryMetadata): SellerCategoryStats {
        return SellerCategoryStats(
            categoryMetadata.totalElements,
            categoryMetadata.facets.category.mapNotNull {
                provider.getCategory(it.id.toString())?.name
            }.take(4),
            categoryMetadata.facets.category.size
        )
    }
}
