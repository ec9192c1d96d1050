/*
 * Turns each app category into a featured item carrying the server's ad count for it, under the
 * parent category id passed in.
 */
package g50

import com.norravia.common.category.model.Category
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.model.JobsCategoryCount
import n50.FeaturedCategories
import n50.FeaturedCategory

/** Builds the featured categories from the app's categories and the server's counts of ads. */
class FeaturedItemsMapper {
    /**
     * Counts are matched by id with a scan per category, and the first match wins; a category
     * without a count gets 0, so categories A and B with counts A: 5 give A 5 and B 0.
     */
    fun mapFeaturedCategories(
        categories: List<Category>,
        counts: List<JobsCategoryCount>,
        parentCategoryId: String?,
    ): FeaturedCategories = FeaturedCategories(
        id = parentCategoryId,
        items = categories.map { category ->
            FeaturedCategory(
                id = category.id,
                name = category.name,
                count = counts.firstOrNull { it.id == category.id }?.count ?: 0,
                hasSubcategories = category.children.isNotEmpty(),
            )
        }
    )
}
