package cj

import com.norravia.common.category.model.Category
import categoryfield.CategoryFieldUtils
import kotlinx.coroutines.flow.StateFlow

/**
 * The categories from the top level down to the one with [id] (CategoryFieldUtils' search of the
 * tree); null when the tree is not loaded or has no such category.
 */
fun getCategoryPath(categories: StateFlow<List<Category>?>, id: String): List<Category>? =
    CategoryFieldUtils.findCategory(categories.value, id)?.let { category ->
        generateSequence(category) { it.parent }.toList().asReversed()
    }
