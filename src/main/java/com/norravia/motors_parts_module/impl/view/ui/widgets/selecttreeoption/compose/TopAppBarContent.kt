/*
 * Assembles the picker's top app bar. The title and close button come from fragment-bound content
 * classes. The actions slot holds the search field, which is built from the shared focus, keyboard
 * and search states given to this class.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

class TopAppBarContent(
    private val fragment: SelectNavigationAllOptionsComposeFragment,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val showClearButton: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val placeholder: MutableState<String>,
    private val select: String
) {

    @Composable
    operator fun invoke() {
        // primarySurface gives the primary color in a light theme and the surface color in a dark
        // theme.
        val backgroundColor = MaterialTheme.colors.primarySurface
        val elevation = 10.dp

        // Inside actions, this is the bar's RowScope. It is handed to TopAppBarActionsContent,
        // which forwards it to TrailingIconContent for its row-scoped AnimatedVisibility calls.
        TopAppBar(
            title = { HeaderTextContent(fragment)() },
            navigationIcon = { CloseButtonContent(fragment)() },
            actions = { TopAppBarActionsContent(
                focusRequester = focusRequester,
                showClearButton = showClearButton,
                searchText = searchText,
                placeholder = placeholder,
                select = select,
                fragment = fragment,
                keyboardController = keyboardController
            )(this) },
            backgroundColor = backgroundColor,
            elevation = elevation
        )
    }
}
