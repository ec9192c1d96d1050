/*
 * Groups compatibility records by vehicle label, collecting the engine descriptions that fit each
 * label. groupCompatibilities sorts the records by make, folds them into one CategoryMapper whose
 * categories map gathers descriptions per label, then turns each entry into a CompatibilityModel.
 */
package com.norravia.motors_parts_module.impl.domain.entities.mapper

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import compatibility.CategoryMapper
import compatibility.CompatibilityModel

object CompatibilityFormatter {

    private fun wrapInParens(p: String) = if (p.isNotBlank()) "($p)" else ""
    /**
     * Yields empty text unless both years are non-blank, so fromYear "2010" with a blank toYear
     * adds no range.
     */
    private fun wrapRange(p: String, ph: String) =
        if (p.isNotBlank() && ph.isNotBlank()) "($p-$ph)" else ""

    fun groupCompatibilities(
        comp: List<Compatibility>
    ): List<CompatibilityModel> =
        comp.sortedWith(CompatibilityComparator())
            .fold(CategoryMapper()) { groups, compat ->
                addCompatibility(groups, compat)
                groups
            }
            .toGroupedList()

    private fun CategoryMapper.toGroupedList(): List<CompatibilityModel> =
        categories.map { (category, list) -> CompatibilityModel(category, list) }

    private fun addCompatibility(acc: CategoryMapper, compat: Compatibility) {
        // Parts are joined with single spaces even when empty, so Ford, Focus, a blank submodel,
        // notes "5dr" and years 2010 to 2014 give "Ford Focus  (5dr) (2010-2014)".
        val category = listOf(
            compat.make,
            compat.model,
            compat.submodel,
            wrapInParens(compat.notes),
            wrapRange(compat.fromYear, compat.toYear)
        ).joinToString(separator = " ")

        // Only the first character is uppercased, and engineCode is always wrapped in parentheses, even
        // when blank.
        val description = listOf(
            compat.fuel,
            compat.engine,
            "(${compat.engineCode})"
        ).joinToString(separator = " ").replaceFirstChar { it.uppercase() }

        val values = acc.categories[category]
        // The first description for a label starts a new list, and later ones are appended in
        // sorted input order.
        if (values.isNullOrEmpty()) {
            acc.categories[category] = mutableListOf(description)
        } else {
            val list = acc.categories.getValue(category)
            list.add(description)
            acc.categories[category] = list
        }
    }

    private class CompatibilityComparator : Comparator<Compatibility> {
        /**
         * Only make is compared, and sortedWith is stable, so records of one make keep their input
         * order.
         */
        override fun compare(o1: Compatibility, o2: Compatibility): Int {
            return compareValues(o1.make, o2.make)
        }
    }
}
