package app.category.suggestion

import com.norravia.common.category.chooser.data.CategoryPath
import com.norravia.common.category.model.CategoryColors

/**
 * A data class representing a category suggestion.
 *
 * @property id The unique identifier of the category.
 * @property name The name of the category.
 * @property path The full path of the category from the root.
 * @property icon The icon of the category.
 */
data class CategorySuggestion(
    val id: String,
    val name: String,
    val path: List<CategoryPath>,
    val icon: String?,
    val colors: CategoryColors?,
)
