/*
 * Small helpers for the chooser: root checks by id, mapping categories to simple categories, and
 * filling in a missing name.
 */
package com.norravia.common.category.chooser

import categories.toSimpleCategory
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

/**
 * Only "0" counts here; an empty id does not.
 */
private fun isRootCategory(category: Category): Boolean {
    return category.id == "0"
}

// Both "0" and an empty id stand for the root level
internal fun isRootOrEmptyId(id: String?): Boolean {
    // A null id gives false.
    return arrayOf("0", "").contains(id)
}

internal fun List<Category>.toSimpleCategories(): List<SimpleCategory> {
    return map { it.toSimpleCategory() }
}

internal fun SimpleCategory.withFallbackName(fallbackName: String): SimpleCategory {
    // Only a null name is replaced; an empty name is kept.
    return if (name == null) copy(name = fallbackName) else this
}
