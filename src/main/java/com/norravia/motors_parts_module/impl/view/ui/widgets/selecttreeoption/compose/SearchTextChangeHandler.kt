/*
 * A text-change callback that writes each new input string straight into the search text state.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.runtime.MutableState

internal class SearchTextChangeHandler(private val searchText: MutableState<String>) : Function1<String, Unit> {
	override fun invoke(it: String) {
		searchText.value = it
	}
}
