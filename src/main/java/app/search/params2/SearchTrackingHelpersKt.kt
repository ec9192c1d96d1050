package app.search.params2

import com.norravia.common.parameter.RangeApiParameterField
import tracking.TrackingScope

/* Written from FilterParamsKt's calls. */

/** A range with at least one bound set. */
internal val RangeApiParameterField.isValid: Boolean
    get() = !from.isNullOrEmpty() || !to.isNullOrEmpty()

internal fun TrackingScope.putCategoryId(categoryId: String) {
    params["category_id"] = categoryId
}
