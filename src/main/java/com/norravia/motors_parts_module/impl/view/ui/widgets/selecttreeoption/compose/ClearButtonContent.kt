/*
 * Renders an icon button inside an animated-visibility scope. Clicking it puts the search field
 * back into an active state: it empties the search text, sets the clear-button flag to true, shows
 * the select string as the placeholder, and then requests focus through the focus requester.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

internal class ClearButtonContent(
	private val select: String,
	private val focusRequester: FocusRequester,
	private val searchText: MutableState<String>,
	private val showClearButton: MutableState<Boolean>,
	private val placeholder: MutableState<String>,
) {

	@Composable
	operator fun AnimatedVisibilityScope.invoke() {
		// The click handler is only rebuilt when the select text changes.
		val onClick = remember(select) {
			{
				searchText.value = ""
				showClearButton.value = true
				placeholder.value = select
				focusRequester.requestFocus()
			}
		}
		IconButton(
			onClick = onClick,
			content = ComposableSingletons.OLXSelectTreeWithAllOptionWidgetComposeKt.lambda_2
		)
	}
}
