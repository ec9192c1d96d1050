/*
 * Shows the search field's trailing icon as two cross-fading AnimatedVisibility blocks with
 * opposite conditions on showClearButton. When the flag is false, ClearButtonContent (which
 * receives select) is shown. When it is true, ClearButtonVisibilityContent is shown, so only one
 * block is visible once a fade finishes.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class TrailingIconContent(
    private val topAppBarScope: RowScope,
    private val showClearButton: MutableState<Boolean>,
    private val select: String,
    private val focusRequester: FocusRequester,
    private val searchText: MutableState<String>,
    private val placeholder: MutableState<String>,
    private val fragment: SelectNavigationAllOptionsComposeFragment
) {

    @Composable
    operator fun invoke() {
        // AnimatedVisibility here is the RowScope extension, which is why the app bar's row scope
        // must be kept as a field.
        topAppBarScope.AnimatedVisibility(
            visible = !showClearButton.value,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { with(ClearButtonContent(
                select,
                focusRequester,
                searchText,
                showClearButton,
                placeholder
            )) { invoke() } }
        )
        // Inside content, this is the AnimatedVisibilityScope, and it is passed to
        // ClearButtonVisibilityContent.
        topAppBarScope.AnimatedVisibility(
            visible = showClearButton.value,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { ClearButtonVisibilityContent(
                fragment,
                focusRequester,
                searchText,
                showClearButton,
                placeholder
            )(this) }
        )
    }
}
