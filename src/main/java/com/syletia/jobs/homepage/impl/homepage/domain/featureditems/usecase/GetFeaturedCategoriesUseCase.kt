/*
 * Builds the featured-categories model from category ids by combining job counts from the
 * repository, the categories the provider resolves, and the id of the first level-1 job category.
 * Null ids give null. Otherwise the mapper receives all three inputs even when lists are empty.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.featureditems.usecase

import categories.CategoriesProvider
import com.norravia.common.category.model.Category
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository.FeaturedItemsRepository
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.model.JobsCategoryCount
import g50.FeaturedItemsMapper
import n50.FeaturedCategories

class GetFeaturedCategoriesUseCase(
    private val featuredItemsRepository: FeaturedItemsRepository,
    private val categoriesProvider: CategoriesProvider,
    private val featuredItemsMapper: FeaturedItemsMapper
) {

    suspend fun getFeaturedCategories(
        categoryIds: List<String>?,
    ): FeaturedCategories? {
        return if (categoryIds != null) {

            // A failed repository call gives an empty list, and counts whose id is not requested
            // are dropped; ids [a, b] with counts for a and c keep only a's count.
            val jobsCategoryCounts: List<JobsCategoryCount> =
                featuredItemsRepository.getJobsCategoryCounts().getOrNull()?.filter { jobsCategoryCount ->
                    categoryIds.contains(jobsCategoryCount.id)
                } ?: emptyList()

            // Ids the provider cannot resolve are skipped, so this list may be shorter than
            // categoryIds but keeps its order.
            val olxCategories: List<Category> = categoryIds.mapNotNull { id ->
                categoriesProvider.getCategory(id)
            }
            // First top-level category matching the flag
            val parentCategoryId = categoriesProvider.getCategories().value.orEmpty().firstOrNull { category ->
                category.isJobCategory && category.level == 1
            }?.id

            featuredItemsMapper.mapFeaturedCategories(
                olxCategories, jobsCategoryCounts, parentCategoryId
            )
        } else {
            null
        }
    }

    companion object
}
