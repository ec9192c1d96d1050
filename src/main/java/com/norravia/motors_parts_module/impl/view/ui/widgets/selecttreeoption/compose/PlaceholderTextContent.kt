/*
 * Displays the current placeholder string; because it reads a MutableState, the text recomposes
 * whenever that state changes.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PlaceholderTextContent(
	private val placeholder: MutableState<String>,
) {
	@Composable
	operator fun invoke() {
		Text(text = placeholder.value)
	}
}
