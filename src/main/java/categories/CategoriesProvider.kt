package categories

import categoryfield.CategoryField
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.PromoCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The app's category tree, its colours and promoted entries, kept up to date from the categories service. */
interface CategoriesProvider {
    /** The top-level categories, each with its children; null or empty until loaded. */
    fun getCategories(): StateFlow<List<Category>?>

    fun getCategoriesFlow(): StateFlow<List<Category>?>

    fun getColorsFlow(): Flow<CategoriesColors?>

    fun getPromoCategoriesFlow(): Flow<List<PromoCategory>?>

    /** Whether [targetCategory], or a category above it, is one of [experimentCategories]. */
    fun isCategoryInExperiment(targetCategory: String?, experimentCategories: List<String>): Boolean

    /** Whether [categoryId], or a category above it, is one of [allowedCategories] (the catalogue suggestions' check). */
    fun isValidCategory(categoryId: String?, allowedCategories: List<String>): Boolean =
        isCategoryInExperiment(categoryId, allowedCategories)

    fun getFrontendColor(categoryId: Int): Int

    fun getBackgroundColor(categoryId: Int): Int

    fun getCategory(id: String): Category?

    fun getCategoryField(id: String): CategoryField?

    /** Refreshes the tree unless [version] is the one already stored. */
    suspend fun updateCategories(version: String)

    /** The loaded tree's top level (an empty list until loaded). */
    fun getAllCategories(): List<Category> = getCategories().value.orEmpty()
}
