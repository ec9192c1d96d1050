/*
 * Records a sort choice on a tracking event as a filter named by the sort parameter's key, holding
 * the chosen item's value.
 */
package com.norravia.listing

import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel
import tracking.TrackingScope
import app.search.params2.addFilter

suspend fun TrackingScope.trackSortChange(
    sortParam: ValueApiParameterField,
    item: ValueModel
) {
    addFilter(
        filterName = sortParam.key,
        filterValue = item.value
    )
}
