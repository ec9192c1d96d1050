package compatibility

/**
 * The groups CompatibilityFormatter folds compatibilities into: each category text with the
 * descriptions under it, in the order they were added.
 */
class CategoryMapper {
    val categories: MutableMap<String, MutableList<String>> = LinkedHashMap()
}
