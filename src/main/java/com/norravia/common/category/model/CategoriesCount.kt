package com.norravia.common.category.model

/** How many ads each category holds for a search, and in all. */
data class CategoriesCount(
    val categories: List<CategoryCount>,
    val totalCount: Int,
) {
    data class CategoryCount(val id: String?, val count: Int)
}

/** The counts by category id; entries without an id are dropped. */
fun CategoriesCount.toCategoryCounters(): Map<String, Int> =
    categories.mapNotNull { count -> count.id?.let { it to count.count } }.toMap()
