/*
 * The top-level suggestion payload, whose data list holds every CategorySuggestionResponse entry.
 */
package com.norravia.common.category.chooser.data

import kotlinx.serialization.Serializable

@Serializable
class CategorySuggestionsResponse(
    val data: List<CategorySuggestionResponse>
)
