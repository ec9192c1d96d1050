/*
 * Keeps only the job offer facets whose id the category provider resolves to a category, and turns
 * each kept facet into a category item.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.helpers

import categories.CategoriesProvider
import offersdomain.CategoryItem
import offers.model.JobOfferFacet

class CategoryFacetMapper(
    private val categoryProvider: CategoriesProvider
) {
    fun filterFacets(facets: List<JobOfferFacet>): List<CategoryItem> =
        facets.filter {
            // A facet with a null id is still looked up, using an empty id in its place.
            val categoryId = it.id ?: ""
            categoryProvider.getCategory(categoryId) != null
        }.map {
            CategoryItem(id = it.id ?: "", label = it.label ?: "")
        }
}
