/*
 * Adds the given parameters to this tracking scope and sets its source to "listing". Unlike
 * clearParamFilter, it never calls refreshResults.
 */
package pl.norravia.searchresult

import app.search.params2.addSearchParameters
import com.norravia.common.parameter.ApiParameterField
import tracking.TrackingScope
import java.util.LinkedHashMap

fun TrackingScope.clearParamFilterWithSource(params: LinkedHashMap<String, ApiParameterField>) {
    addSearchParameters(params)
    setSource("listing")
}
