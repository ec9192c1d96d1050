/*
 * Forwards parameters returned from another screen to the fragment's ads list controller.
 */
package pl.norravia.searchresult

import com.norravia.common.parameter.ApiParameterField

suspend fun SearchResultFragment.applyActivityResult(activityResult: Map<String, ApiParameterField>) {
    adsListController.applyParameters(activityResult)
}
