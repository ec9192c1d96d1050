/*
 * Builds the search text field placed in the top app bar's actions row. Typing writes into
 * searchText through SearchTextChangeHandler. Focus changes go to ShowClearButtonFocusHandler,
 * which drives showClearButton. The trailing icon is built by TrailingIconContent, which picks the
 * icon from that flag. The same focusRequester and state objects are passed down to the trailing
 * icon, so its click handlers act on this field and its state.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * select and fragment are not used here. They are only forwarded to TrailingIconContent.
 */
class TopAppBarActionsContent(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val showClearButton: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val placeholder: MutableState<String>,
    private val select: String,
    private val fragment: SelectNavigationAllOptionsComposeFragment
) {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(topAppBarScope: RowScope) {
        // onFocusChanged feeds the field's focus changes into showClearButton. focusRequester lets
        // the clear handlers move focus to this field.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .onFocusChanged(ShowClearButtonFocusHandler(showClearButton))
            .focusRequester(focusRequester)

        // Reading searchText.value during composition subscribes this composable to the state, so
        // every text change recomposes the field.
        val value = searchText.value
        // Borderless field on the app bar; cursor follows the current content color.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Unspecified,
            cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            focusedBorderColor = Color.Unspecified,
            unfocusedBorderColor = Color.Unspecified
        )
        // The soft keyboard shows a Done key instead of the default action.
        val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done)
        // Pressing Done calls HideKeyboardOnDone with the controller. The controller may be null
        // and is passed on as it is.
        val keyboardActions = KeyboardActions(onDone = HideKeyboardOnDone(keyboardController))

        // The placeholder and trailing icon lambdas build new content objects each time they
        // compose. The placeholder reads its text from the shared placeholder state.
        OutlinedTextField(
            value = value,
            modifier = modifier,
            onValueChange = SearchTextChangeHandler(searchText),
            placeholder = { PlaceholderTextContent(placeholder)() },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = { TrailingIconContent(
                topAppBarScope,
                showClearButton,
                select,
                focusRequester,
                searchText,
                placeholder,
                fragment
            )() },
            colors = colors,
            singleLine = true,
            maxLines = 1
        )
    }
}
