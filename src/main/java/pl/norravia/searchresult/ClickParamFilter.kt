/*
 * Adds the given parameters to this tracking scope, then calls refreshResults. The body is the
 * same as clearParamFilter.
 */
package pl.norravia.searchresult

import app.search.params2.addSearchParameters
import com.norravia.common.parameter.ApiParameterField
import tracking.TrackingScope
import java.util.LinkedHashMap

fun TrackingScope.clickParamFilter(params: LinkedHashMap<String, ApiParameterField>) {
    addSearchParameters(params)
    refreshResults()
}
