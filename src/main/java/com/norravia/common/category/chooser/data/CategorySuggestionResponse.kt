/*
 * One suggested category, holding its own id and name and a list of CategoryPath steps.
 */
package com.norravia.common.category.chooser.data

import kotlinx.serialization.Serializable

@Serializable
data class CategorySuggestionResponse(
    val id: String,
    val name: String,
    val path: List<CategoryPath>
)
