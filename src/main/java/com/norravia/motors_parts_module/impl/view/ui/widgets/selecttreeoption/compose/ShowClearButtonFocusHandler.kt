/*
 * A focus-change callback that shows the clear button while the field is focused and hides it once
 * focus is lost.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ShowClearButtonFocusHandler(
	private val showClearButton: MutableState<Boolean>,
) : Function1<FocusState, Unit> {

	override fun invoke(focusState: FocusState) {
		showClearButton.value = focusState.isFocused
	}
}
