/*
 * Turns a query-suggestions response into a SearchCategory and keeps only the suggestions tied to
 * the root category. The root id is looked up from the categories provider once, on first use, and
 * reused for the mapper's lifetime. Later changes to the provider's categories are therefore not
 * seen. Each kept suggestion becomes a SuggestedSearch holding its query, its primary category and
 * its suggested categories.
 */
package app.suggestions

import categories.CategoriesProvider
import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model.QuerySuggestion
import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model.QuerySuggestionCategory
import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model.QuerySuggestionsResponse
import u50.SearchCategory
import u50.SuggestedSearch
import u50.SuggestedSearchCategory

class SuggestedSearchMapper(
        private val categoriesProvider: CategoriesProvider
) {

    /**
     * Lazy, so the provider is first read during mapping rather than at construction. The value is
     * null when no category qualifies.
     */
    private val rootCategoryName by lazy { findRootCategoryName() }

    /**
     * A null query becomes an empty string. A null category or a null suggestion list stays null
     * instead of being dropped.
     */
    fun mapResponse(response: QuerySuggestionsResponse): SearchCategory =
            SearchCategory(
                    response.data
                            .filter { it.matchesRootCategory() }
                            .map { suggestion ->
                                SuggestedSearch(
                                        suggestion.query ?: "",
                                        suggestion.categoryId?.toCategory(),
                                        suggestion.suggestCategories?.map { it.toCategory() }
                                )
                            }
            )

    /**
     * True if the primary category's id or any suggested category's id equals the root id. A null
     * suggestion list alone gives no match.
     */
    private fun QuerySuggestion.matchesRootCategory(): Boolean =
            categoryId?.id == rootCategoryName || suggestCategories?.any { it.id == rootCategoryName } == true

    private fun QuerySuggestionCategory.toCategory(): SuggestedSearchCategory =
            SuggestedSearchCategory(id, name)

    /**
     * Picks the first level-1 category that has children. A null categories value is treated as an
     * empty list, which gives null.
     */
    private fun findRootCategoryName(): String? =
            categoriesProvider.getCategories().value.orEmpty()
                    .firstOrNull { it.children.isNotEmpty() && it.level == 1 }
                    ?.id

    companion object {
        const val MAX_DEPTH = 8
    }
}
