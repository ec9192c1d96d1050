package com.norravia.searchsuggestion.domain.searchsuggestion

import kotlinx.serialization.Serializable

/** A category suggested for the typed words: its label, the category and its sub-categories. */
@Serializable
class CategorySuggestion(
    val label: String,
    val category: Category,
    val categories: List<Category> = emptyList(),
) {
    @Serializable
    class Category(val id: String? = null, val name: String? = null)
}
