package categorytree

import com.norravia.common.category.model.Category

/* Look-ups in the category tree (written from the category chooser's calls). */

/** The category with [id] anywhere in the tree under these categories. */
fun List<Category>.findCategoryById(id: String): Category? =
    firstNotNullOfOrNull { if (it.id == id) it else it.children.findCategoryById(id) }

/** The categories from the top level down to the one with [id], that one last; null when it is nowhere. */
fun List<Category>.findChildren(id: String): List<Category>? =
    findCategoryById(id)?.let { category -> generateSequence(category) { it.parent }.toList().asReversed() }
