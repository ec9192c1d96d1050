/*
 * Gates a boolean experiment flag on whether the selected parts category is in a configured list,
 * with both held as shared state in this object. The list is filled by an asynchronous refresh, so
 * until that finishes every query returns false; callers set or reset the selection before asking.
 */
package pl.velvolin.fragments.postad

import com.norravia.motors_parts_module.infrastructure.repository.createExceptionHandler
import core.util.ExperimentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.datasource.ConfigurationRepository

internal object CarPartsSearchExperimentWrapper {

    private var configuredCategories = emptyList<String>()
    private var selectedCategory: String? = ""

    // errors while refreshing the categories are ignored
    private val exceptionHandler = createExceptionHandler { }

    fun checkAndRefreshConfiguredPartsCategories(
        scope: CoroutineScope,
        repository: ConfigurationRepository
    ) {
        scope.launch(exceptionHandler) {
            // The whole list is replaced at once, and a failed refresh leaves the previous list in
            // place.
            configuredCategories = repository.refresh()
        }
    }

    fun resetSelectedCategory() {
        selectedCategory = ""
    }

    fun isExperimentEnabled(
        helper: ExperimentHelper,
        key: String
    ): Boolean =
        isConfiguredCategory(selectedCategory)
                &&
                helper.experiment(key)
                    .value<Boolean>()

    /**
     * A null id never matches, since the list holds only non-null strings.
     */
    fun isConfiguredCategory(selectedCategoryId: String?) =
        selectedCategoryId in configuredCategories

    fun setSelectedCategory(categoryId: String?) {
        selectedCategory = categoryId
    }

    /**
     * Not the negation of isExperimentEnabled: it is false outside configured categories too.
     */
    fun isExperimentDisabled(
        helper: ExperimentHelper,
        key: String
    ): Boolean =
        isConfiguredCategory(selectedCategory)
                &&
                !helper.experiment(key)
                    .value<Boolean>()

}
