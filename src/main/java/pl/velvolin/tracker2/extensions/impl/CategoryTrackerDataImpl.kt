/*
 * Writes the category hierarchy of a category id into a TrackingScope's params. addCategories
 * resolves the path with getCategoryPath over the provider's categories. It writes id, name and
 * code keys for each level, numbered from 1, and then sets or clears category_id. addCategoryPath
 * joins the level codes that addCategories left in params, so it should run after it.
 */
package pl.velvolin.tracker2.extensions.impl

import categories.CategoriesProvider
import cj.getCategoryPath
import dl.CategoryTrackerData
import tracking.TrackingScope

/**
 * An implementation of {@link CategoryTrackerData}
 */
internal class CategoryTrackerDataImpl(private val categoriesProvider: CategoriesProvider): CategoryTrackerData{
    private companion object {
        /**
         * This is an exclusive bound with until, so addCategoryPath covers only levels 1 to 4.
         */
        const val MAX_DEPTH = 5
    }

    /**
     * Adds categories to the tracking data
     */
    override fun TrackingScope.addCategories(categoryId: String?) {
        // A null or empty id returns early and leaves every key untouched, including category_id.
        if (categoryId.isNullOrEmpty()) {
            return
        }

        val categoryPath = getCategoryPath(categoriesProvider.getCategories(), categoryId)

        // A null or empty path writes no level keys, but category_id is still handled below.
        if (!categoryPath.isNullOrEmpty()) {
            // The index is zero-based, so the first path element becomes level 1.
            categoryPath.forEachIndexed { index, category ->
                setCategoryLevel(this, index + 1, category.id)
            }
        }

        if (categoryId != "0") {
            params.put("category_id", categoryId)
        } else {
            params.remove("category_id")
        }
    }

    override fun TrackingScope.addCategoryPath() {
        // The result always has four slots, one for each level from 1 to 4, joined with three
        // pipes, whatever each key currently holds.
        params["category_path"] = (1 until MAX_DEPTH)
            .map { index -> params["category_l${index}_code"] }
            .joinToString(separator = "|")
    }

    /**
     * Adds a category level to the tracking data.
     */
    private fun setCategoryLevel(trackingData: TrackingScope, level: Int, id: String) {
        // An id of "0" removes the level id key instead of writing it.
        if (id != "0") {
            trackingData.params.put("cat_l${level}_id", id)
        } else {
            trackingData.params.remove("cat_l${level}_id")
        }
        // Name and code are written only when the provider knows the id, and both keys get the
        // same code value.
        categoriesProvider.getCategory(id)?.apply {
            trackingData.params["cat_l${level}_name"] = code
            trackingData.params["category_l${level}_code"] = code
        }
    }
}
