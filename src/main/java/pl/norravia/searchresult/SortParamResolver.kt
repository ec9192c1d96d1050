/*
 * Chooses the sort field for a search from the ParamFieldsController. The current field is kept
 * unless it is missing, has no values, or forceDefault is set. In those cases a default field is
 * looked up through FeatureFlags from the sort algorithm value and stored back in the controller
 * when it differs.
 */
package pl.norravia.searchresult

import app.search.FeatureFlags
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ValueApiParameterField

class SortParamResolver(
    private val paramFieldsHelper: ParamFieldsControllerHelper,
    private val search: FeatureFlags,
) {
    fun resolveSortParam(forceDefault: Boolean): ValueApiParameterField? {
        val old = paramsState.currentSortField()

        var new = (old as? ValueApiParameterField)
        if (new == null || new.values.isEmpty() || forceDefault) {
            val defaultSortAlgorithm = paramsState.sortAlgorithmField().value?.takeIf { it.isNotEmpty() } ?: "0"
            val freshSortParam = search.findParameterField(defaultSortAlgorithm, "sort_by") as? ValueApiParameterField
            // An empty looked-up value is filled from its defaultValue before comparing.
            if (freshSortParam?.value.isNullOrEmpty()) {
                freshSortParam?.value = freshSortParam?.defaultValue
            }

            // If the lookup fails, null is stored and returned; with forceDefault and an equal
            // value, the existing field object is kept and the controller stays untouched.
            if (new?.value.isNullOrEmpty() ||
                freshSortParam == null ||
                freshSortParam.value != new?.value
            ) {
                paramsState.updateSortField(freshSortParam)
                new = freshSortParam
            }
        }

        return new
    }

    /**
     * Re-fetched from the helper on every access, so each read sees the helper's current
     * controller.
     */
    val paramsState: ParamFieldsController get() = paramFieldsHelper.controller()
}
