/*
 * Renders one row of a lazy list: the entry at the given index is bound into a taxonomy item card
 * through the fragment's static helpers, and a divider follows it. Selecting the card launches a
 * coroutine on the fragment's lifecycle scope, using the fragment's dispatcher, and that coroutine
 * resumes item selection with this row's entry.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.widget2.WidgetEntryNode
import kotlinx.coroutines.launch

internal class ListItemContent(
	private val items: List<WidgetEntryNode>,
	private val fragment: SelectNavigationAllOptionsComposeFragment,
) {

	@Composable
	operator fun LazyItemScope.invoke(index: Int) {
		// The index must lie within items, or the lookup throws.
		val taxonomyTreeData = this@ListItemContent.items[index]

		SelectNavigationAllOptionsComposeFragment.invokeBindTaxonomyItemCard(
			fragment = fragment,
			taxonomyTreeData = taxonomyTreeData,
			onItemSelected = {
				this@ListItemContent.fragment.lifecycleScope.launch(
					SelectNavigationAllOptionsComposeFragment.getDispatcher(fragment = this@ListItemContent.fragment)
				) {
					SelectNavigationAllOptionsComposeFragment.resumeItemSelection(
						fragment = this@ListItemContent.fragment,
						selectedItem = taxonomyTreeData
					)
				}
			},
			currentSelection = this@ListItemContent.fragment.selectedItem,
			showTrailingIcon = SelectNavigationAllOptionsComposeFragment.checkSelectionFlag(
				fragment = this@ListItemContent.fragment,
				index = index
			)
		)
		Divider()
	}
}
