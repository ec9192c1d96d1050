/*
 * A click callback that resets the search: it empties the search text, hides the clear button,
 * blanks the placeholder, logs a search event through Ninja and frees the focus requester.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.solrarel.clm.clm_android_ninja_base.Ninja

internal class SearchClearClickHandler(
	private val fragment: SelectNavigationAllOptionsComposeFragment,
	private val focusRequester: FocusRequester,
	private val searchText: MutableState<String>,
	private val showClearButton: MutableState<Boolean>,
	private val placeholder: MutableState<String>,
) : Function0<Unit> {

	override fun invoke() {
		searchText.value = ""
		showClearButton.value = false
		placeholder.value = ""
		Ninja.trackEvent(
			"filter_page_carpartscategory_search",
			fragment.trackingParameters
		)
		focusRequester.freeFocus()
	}
}
