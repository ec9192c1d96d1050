/*
 * Decides whether a category is skipped. It is skipped whenever the experiment flag is off;
 * otherwise any category outside the fixed set is skipped, null included.
 */
package app.search.gate

import core.util.ExperimentHelper

class CategoryExclusionGate(private val experimentHelper: ExperimentHelper) {

    fun shouldSkipCategory(category: String?): Boolean {
        return isExperimentInactive() || isOutsideCategories(category)
    }

    fun isExperimentInactive(): Boolean = !experimentHelper.isEnabled("RM-707")

    fun isOutsideCategories(category: String?): Boolean = category !in excludedCategories

    private companion object {
        val excludedCategories = setOf("services", "job", "real_estate", "automotive")
    }
}
