package com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One suggested query with its category and the other categories suggested with it. */
@Serializable
class QuerySuggestion(
    val query: String? = null,
    @SerialName("category")
    val categoryId: QuerySuggestionCategory? = null,
    @SerialName("suggest_categories")
    val suggestCategories: List<QuerySuggestionCategory>? = null,
)
