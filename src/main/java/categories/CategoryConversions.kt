/*
 * Flattens a tree Category into a SimpleCategory: it copies its own fields, counts only its direct
 * children, and builds displayPath from the parent chain, root first, so a three-level category
 * reads like Jobs > IT > Android.
 */
package categories

import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

fun Category.toSimpleCategory(): SimpleCategory = SimpleCategory(
    id = id,
    parentId = parentId,
    name = name,
    slug = slug,
    icon = icon,
    colors = colors,
    level = level,
    isLeaf = isLeaf,
    isBusiness = isBusiness,
    viewType = viewType,
    childrenCount = children.size,
    displayPath = generateSequence(this) { it.parent }.toList().asReversed().joinToString(" > ") { it.name },
)
