/*
 * Lays out the body of a SelectNavigationAllOptionsComposeFragment screen inside the given
 * padding: an optional breadcrumb row, then either the empty screen or the list of elements for
 * the current search text. It reads and writes the fragment's state directly. When the fragment's
 * flag is on, the touched item is appended to breadcrumbLevels, and currentBreadcrumbLevels is
 * replaced with the resulting levels before the breadcrumb view is drawn.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class OnCreateViewContentLambda(
    private val fragment: SelectNavigationAllOptionsComposeFragment,
    private val searchTextState: MutableState<String>
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        val fragment = fragment
        val searchTextState = searchTextState
        Column(modifier = Modifier.padding(it)) {
            Row {
                // The touched item is added once when this part enters the composition, not on
                // each recomposition.
                if (fragment.isFlagEnabled()) {
                    // Keyed on touchItem, so setting a different touched item reruns this block
                    // and appends one more level.
                    remember(fragment.touchItem) {
                        // The touched item becomes a new breadcrumb level before the breadcrumb is shown
                        fragment.breadcrumbLevels.addLevel(
                            fragment.currentBreadcrumbLevels,
                            fragment.touchItem.key to fragment.touchItem.label
                        )
                        fragment.currentBreadcrumbLevels = fragment.breadcrumbLevels.levels
                    }
                    OLXSelectTreeAllOptionsBreadcrumbComposeView(
                        "Breadcrumb content",
                        SelectNavigationBreadcrumbLambda,
                        fragment.breadcrumbLevels,
                        SelectNavigationBreadcrumbSelectLambda(fragment)
                    )
                }
            }
            // Only one of the two rows is emitted, so the empty screen and the list never show
            // together.
            if (fragment.itemsToBeDisplay.isEmpty()) {
                Row {
                    fragment.InitEmptyScreen()
                }
            } else {
                Row {
                    // Reading the state value during composition subscribes this row to it, so
                    // each change to the search text recomposes the list.
                    val searchText = searchTextState.value
                    fragment.InitListOfElements(
                        searchText
                    )
                }
            }
        }
    }
}
