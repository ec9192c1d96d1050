/*
 * Renders an icon button that, when clicked, logs a close event with the fragment's tracking
 * parameters through Ninja and then dismisses the fragment.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.solrarel.clm.clm_android_ninja_base.Ninja

internal class CloseButtonContent(private val fragment: SelectNavigationAllOptionsComposeFragment) {
	@Composable
	operator fun invoke() {
		IconButton(
			content = ComposableSingletons.OLXSelectTreeWithAllOptionWidgetComposeKt.lambda_1,
			onClick = {
				Ninja.trackEvent("filter_page_carpartscategory_close", fragment.trackingParameters)
				fragment.dismiss()
			}
		)
	}
}
