/*
 * Wraps a single-line design-system text field as a search bar. The caller owns the text and
 * receives every edit, and focus changes are reported through a separate callback. A clear icon
 * appears only while the text is non-empty, and the keyboard's Done action clears focus, which
 * then fires the focus callback with false.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    text: String = "",
    isEnabled: Boolean = true,
    hint: String,
    onSearchInputChange: (String) -> Unit,
    onTextFieldClickAction: (Boolean) -> Unit,
) {
    // Captured during composition so the Done action can clear focus later, outside a composable
    // scope.
    val focusManager = LocalFocusManager.current
    OlxTextField(
        value = text,
        onValueChange = onSearchInputChange,
        modifier = modifier.fillMaxWidth().onFocusChanged {
            // Reports the focus state rather than clicks, so the callback receives true when focus
            // is gained and false when it is lost, including after Done.
            onTextFieldClickAction(it.isFocused)
        }
            .testTag("SearchBarView"),
        enabled = isEnabled,
        prefix = {
            Icon(
                painter = painterResource(DrawableIds.olx_ic_search),
                contentDescription = null,
            )
        },
        placeholder = {
            Text(
                text = hint,
                style = OlxTypography
                    .body()
                    .copy(color = getTokens().text().secondary()),
            )
        },
        suffix = if (text.isNotEmpty()) {
            {
                // Tapping the close icon sends an empty string through the same change callback,
                // so clearing goes through the caller's normal input handling.
                Icon(
                    painter = painterResource(DrawableIds.olx_ic_close_thick),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 20.dp),
                        onClick = remember(onSearchInputChange) {
                            { onSearchInputChange("") }
                        },
                    ),
                    tint = getTokens().icon().primary(),
                )
            }
        } else {
            // A null suffix leaves the field with no trailing slot while the query is empty.
            null
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            },
        ),
        singleLine = true,
    )
}
