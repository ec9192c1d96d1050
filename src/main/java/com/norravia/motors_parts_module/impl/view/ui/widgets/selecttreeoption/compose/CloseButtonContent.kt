package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal class CloseButtonContent(private val fragment: SelectNavigationAllOptionsComposeFragment) {
	@Composable
	operator fun invoke() {
		IconButton(
			content = ComposableSingletons.OLXSelectTreeWithAllOptionWidgetComposeKt.lambda_1,
			onClick = {
				SelectNavigationAllOptionsComposeFragment.invokeTrackClose(fragment = fragment)
				fragment.dismiss()
			}
		)
	}
}
