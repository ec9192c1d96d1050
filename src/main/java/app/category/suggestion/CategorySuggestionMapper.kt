/*
 * Builds suggestions from a server response by resolving each entry's id through getCategory.
 * Entries it returns null for are dropped, the order is kept, and only the path comes from the
 * response.
 */
package app.category.suggestion

import com.norravia.common.category.chooser.data.CategorySuggestionsResponse
import com.norravia.common.category.model.Category

internal fun CategorySuggestionsResponse.mapToSuggestions(getCategory: (String) -> Category?): List<CategorySuggestion> =
    data.mapNotNull {
        val category = getCategory(it.id) ?: return@mapNotNull null

        CategorySuggestion(
            id = category.id,
            name = category.name,
            path = it.path,
            icon = category.icon?.url,
            colors = category.colors,
        )
    }
