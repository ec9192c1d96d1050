/*
 * A keyboard-action callback that hides the software keyboard when it is invoked.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnDone(
	private val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {
	override fun invoke(p1: KeyboardActionScope) {
		// The controller may be null, in which case nothing happens.
		keyboardController?.hide()
	}
}
