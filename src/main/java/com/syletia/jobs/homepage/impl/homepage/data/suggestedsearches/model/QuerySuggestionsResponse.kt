/*
 * Serializable holder for a list of query suggestions under a data field.
 */
package com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model

import kotlinx.serialization.Serializable

@Serializable
class QuerySuggestionsResponse(
    val data: List<QuerySuggestion>
)
