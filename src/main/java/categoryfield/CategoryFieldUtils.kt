package categoryfield

import com.norravia.common.category.model.Category

object CategoryFieldUtils {
    /** Depth-first search of the tree for the category with [id]; null when absent. */
    fun findCategory(categories: List<Category>?, id: String): Category? {
        categories?.forEach { category ->
            if (category.id == id) return category
            findCategory(category.children.filter { it !== category && it.id != category.id }, id)?.let { return it }
        }
        return null
    }

    /** The (name, id) pairs from the top level down to the category with [id]; null when absent. */
    fun getCategoryPath(categories: List<Category>, id: String): List<Pair<String, String>>? =
        findCategory(categories, id)?.let { category ->
            generateSequence(category) { it.parent }.map { it.name to it.id }.toList().asReversed()
        }
}
