/*
 * Single-line search field whose text lives with the caller. Each edit, each clear and each focus
 * change goes out through the callbacks, and the field shows whatever query is passed back. The
 * Done key clears focus, which reaches onFocused through onFocusChanged.
 */
package com.syletia.jobs.belnevex.views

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
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds

@Composable
internal fun SearchBar(
    modifier: Modifier = Modifier,
    query: String = "",
    focused: Boolean = true,
    hint: String,
    onQueryChanged: (String) -> Unit = {},
    onFocused: (Boolean) -> Unit = {}
) {
    // Read here because KeyboardActions needs it outside composition; clearing focus on Done fires
    // onFocused(false).
    val focusManager = LocalFocusManager.current

    // The field is enabled only while focused is true, which is the default.
    OlxTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { onFocused(it.isFocused) }
            .testTag("SearchBarView"),
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        ),
        prefix = SearchBarComposables.instance.getSearchIconLambda(),
        suffix = if (query.isNotEmpty()) {
            {
                // The clear icon appears only for a non-empty query; tapping it sends an empty
                // string, and it disappears only once the caller passes that empty query back.
                Icon(
                    painter = painterResource(id = DrawableIds.olx_ic_close_thick),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 20.dp),
                        onClick = { onQueryChanged("") }
                    ),
                    tint = OlxTheme.tokens.outline.outlineColor
                )
            }

        } else {
            // With no text there is no suffix slot at all, not just an empty icon.
            null
        },
        placeholder = {
            Text(
                text = hint,
                style = OlxTypography.hintStyle.copy(
                    color = OlxTheme.tokens.text.textColor
                )
            )
        },
        enabled = focused
    )
}
