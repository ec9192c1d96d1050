/*
 * Shows a read-only text field that opens a dropdown of strings and reports the picked string and
 * its one-based position to the caller. The expanded flag is local remembered state. Tapping the
 * box toggles it only when enabled, and choosing an item or dismissing the menu closes it. The
 * field shows selectedText as given, so the caller must pass the chosen value back in for the
 * display to change. inputFieldColors picks the field's indicator colors, and an error takes
 * precedence over the enabled state.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.inputTextStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpinnerStringsView(
    modifier: Modifier = Modifier.padding(top = 12.dp),
    selectedText: String,
    stringsList: List<String>,
    enabled: Boolean = true,
    isError: Boolean = false,
    textStyle: TextStyle = inputTextStyle,
    backgroundColor: Color = getTokens().background.primary,
    onClick: () -> Unit = {},
    onChosenItemAction: (string: String, id: Int) -> Unit
) {
    // Kept across recompositions by remember but not saved across configuration changes, so the
    // menu starts closed again after one.
    var expanded by remember { mutableStateOf(false) }

    // onExpandedChange ignores the value the box proposes and flips the local flag instead.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            if (enabled) {
                expanded = !expanded
                // onClick fires only when the menu opens, not when a tap closes it.
                if (expanded) {
                    onClick()
                }
            }
        },
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onValueChange does nothing and readOnly is true, so the shown text changes only
            // through selectedText.
            OlxTextField(
                value = selectedText,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("spinner_strings_view_text_field"),
                enabled = enabled,
                readOnly = true,
                textStyle = textStyle,
                suffix = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                colors = inputFieldColors(
                    backgroundColor = backgroundColor,
                    isError = isError
                )
            )
        }

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            }
        ) {
            // For the list A, B, C, picking B calls onChosenItemAction("B", 2) and then closes the
            // menu.
            stringsList.forEachIndexed { index, selectionOption ->
                DropdownMenuItem(
                    onClick = {
                        // Item ids passed to the callback start at 1
                        onChosenItemAction(
                            selectionOption, index + 1
                        )
                        expanded = false
                    }
                ) {
                    Text(text = selectionOption, style = textStyle)
                }
            }
        }
    }
}

@Composable
fun inputFieldColors(
    backgroundColor: Color = getTokens().background.primary,
    isError: Boolean = false,
    isEnabled: Boolean = true
): TextFieldColors {
    // An error comes first: with isError true, both the unfocused and focused indicators use the
    // error border even when isEnabled is false. The disabled indicator is always transparent.
    return TextFieldDefaults.textFieldColors(
        backgroundColor = backgroundColor,
        unfocusedIndicatorColor = if (isError) {
            getTokens().border.error
        } else if (isEnabled) {
            getTokens().border.active
        } else {
            // When not enabled, the unfocused indicator is transparent, while the focused one
            // below uses the disabled border.
            Color.Transparent
        },
        disabledIndicatorColor = Color.Transparent,
        focusedIndicatorColor = if (isError) {
            getTokens().border.error
        } else if (isEnabled) {
            getTokens().border.active
        } else {
            getTokens().border.disabled
        }
    )
}
