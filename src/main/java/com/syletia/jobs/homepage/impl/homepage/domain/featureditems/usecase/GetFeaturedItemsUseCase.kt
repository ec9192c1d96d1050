/*
 * Loads featured items, passing whether the JOBS-7736 experiment is enabled to the repository, and
 * bundles their jobs and employers with the featured categories for their category ids. Returns
 * null when the repository result is a failure or holds no value.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.featureditems.usecase

import com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository.FeaturedItemsRepository
import core.util.ExperimentHelper
import n50.BaseApplicationsBinding
import n50.FeaturedCategories

class GetFeaturedItemsUseCase(
    private val featuredItemsRepository: FeaturedItemsRepository,
    private val getFeaturedCategoriesUseCase: GetFeaturedCategoriesUseCase,
    private val experimentHelper: ExperimentHelper
) {
    suspend fun getFeaturedItems(): BaseApplicationsBinding? {
        val isNewExperimentEnabled = experimentHelper.isEnabled("JOBS-7736")
        // Categories are looked up only after a successful fetch; null categoryIds leave the
        // categories in the binding null.
        return featuredItemsRepository.getFeaturedItems(isNewExperimentEnabled).getOrNull()?.let {
            val olxCategories: FeaturedCategories? = getFeaturedCategoriesUseCase.getFeaturedCategories(
                categoryIds = it.categoryIds,
            )
            BaseApplicationsBinding(
                olxCategories,
                it.jobs,
                it.employers
            )
        }
    }
}
