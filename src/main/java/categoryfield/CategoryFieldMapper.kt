/*
 * Builds a CategoryField whose pathIds are collected up the parent chain, then reversed so the
 * root's id comes first.
 */
package categoryfield

import com.norravia.common.category.model.Category

object CategoryFieldMapper {
    fun toCategoryField(category: Category): CategoryField = CategoryField(
        categoryId = category.id,
        name = category.name,
        pathIds = generateSequence(category) { it.parent }.map { it.id }.toList().asReversed(),
    )
}
