/*
 * Shows the fragment's header text in a Text composable, reading it from the fragment on each
 * composition.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class HeaderTextContent(private val fragment: SelectNavigationAllOptionsComposeFragment) {
	@Composable
	operator fun invoke() {
		Text(text = fragment.headerText)
	}
}
