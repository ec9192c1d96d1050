package com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model

import kotlinx.serialization.Serializable

/** A category of a query suggestion: its id and name. */
@Serializable
class QuerySuggestionCategory(
    val id: String,
    val name: String? = null,
)
