/*
 * Adds the fragment's query argument (possibly null) to the caller's map, merges it over the
 * fragment's parameters and applies the result to the ads list.
 */
package pl.norravia.searchresult

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.StringApiParameterField

internal suspend fun applyQueryParameters(fragment: SearchResultFragment, combinedParameters: HashMap<String, ApiParameterField>) {
    combinedParameters.put(
        "query",
        StringApiParameterField(
            key = "query",
            value = fragment.arguments?.getString("query")
        )
    )
    // On shared keys the right-hand map wins, so this query replaces any "query" from
    // getParameters().
    val finalParameters = fragment.getParameters().getMap() + combinedParameters

    fragment.adsListController.applyParameters(finalParameters)
}
