/*
 * Draws a clear icon button for the app-bar search field. Clicking it runs a
 * SearchClearClickHandler, which gets the fragment, the focus requester and the same three search
 * states (text, clear-button flag, placeholder) that the other search widgets share.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class ClearButtonVisibilityContent(
    private val fragment: SelectNavigationAllOptionsComposeFragment,
    private val focusRequester: FocusRequester,
    private val searchText: MutableState<String>,
    private val showClearButton: MutableState<Boolean>,
    private val placeholder: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The click handler is built again on each recomposition, so it always holds the current
        // state objects this instance was given.
        IconButton(
            onClick = SearchClearClickHandler(
                fragment,
                focusRequester,
                searchText,
                showClearButton,
                placeholder
            ),
            content = { Icon(imageVector = Icons.Filled.Clear, contentDescription = null) }
        )
    }
}
