/*
 * Converts the decoded count response into the CategoriesCount model, turning a missing category
 * list into an empty one.
 */
package com.norravia.common.category.responses

import com.norravia.common.category.model.CategoriesCount

internal fun CategoriesCountResponse.toCategoriesCount(): CategoriesCount {
    return CategoriesCount(
        categories = data.categories?.map { CategoriesCount.CategoryCount(it.id, it.count) }
            ?: emptyList(),
        totalCount = data.totalCount
    )
}
