/*
 * Wraps the Material TextField so that callers pass and receive a plain String, while the wrapper
 * keeps its own TextFieldValue to hold the cursor, selection and IME composition between
 * recompositions. Each composition overlays the caller's current text on that held value, and a
 * SideEffect writes the overlay back when the selection or composition changed. Edits reach the
 * caller only when the text itself changes. The warning and valid flags pick the trailing icon
 * and, through validatingInputFieldColors, the focused indicator colour. Focus flattens the bottom
 * corners of the field's shape.
 */
package com.norravia.design.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fixeads.olxportugal.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.textFieldStyle

/**
 * The default content description is the empty-textbox label only while value is empty, otherwise
 * an empty string.
 */
@Composable
fun OlxTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = textFieldStyle(),
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isWarning: Boolean = false,
    isError: Boolean = false,
    isValid: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Integer.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors? = null,
    contentDescription: @Composable () -> String = {
        stringResource(R.string.empty_textbox_label).takeIf { value.isEmpty() } ?: ""
    },
    warningIcon: @Composable (() -> Unit)? = { Icon(Icons.Filled.Warning, contentDescription = null) },
    tickIcon: @Composable (() -> Unit)? = { Icon(Icons.Filled.Check, contentDescription = null) },
    onFocusChange: ((Boolean) -> Unit)? = null
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Evaluated here because the lambda is composable and the semantics block below cannot call
    // it.
    val contentDescriptionState = contentDescription()
    // Remembered with no key, so the cursor placement runs only on first composition: "abc" starts
    // with the cursor at 3, and "" starts at TextRange.Zero.
    val textFieldValueState = remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = if (value.isEmpty()) TextRange.Zero else TextRange(value.length)
            )
        )
    }
    // Keep the selection and composition of the held state, but always show the current text
    val textFieldValue = textFieldValueState.value.copy(text = value)
    // Keyed on value, so it resets to each new string from the caller and gives the baseline for
    // spotting real text edits.
    val textState = remember(value) { mutableStateOf(value) }

    // TextFieldValue clamps its selection to the new text's bounds. If the caller shortens "hello"
    // (cursor at 5) to "hi", the overlay's cursor becomes 2 and is stored back here after
    // composition.
    SideEffect {
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }

    val focusedTextFieldModifier = modifier
        .semantics {
            // The description is fixed for this composition and refreshes when the field
            // recomposes.
            this.contentDescription = contentDescriptionState
        }
        .onFocusChanged {
            // Reported on every focus change, separately from isFocused, which only drives the
            // shape.
            onFocusChange?.invoke(it.isFocused)
        }

    // For the trailing icon, suffix wins over the warning icon, which wins over the tick. isError
    // changes colours only, not the icon.
    TextField(
        value = textFieldValue,
        onValueChange = { newTextFieldValueState ->
            val isTextUnchanged = textState.value == newTextFieldValueState.text
            textFieldValueState.value = newTextFieldValueState
            textState.value = newTextFieldValueState.text
            if (!isTextUnchanged) {
                // Typing "a" into "" calls onValueChange("a"). Moving the cursor or changing the
                // selection updates only the held state.
                onValueChange(newTextFieldValueState.text)
            }
        },
        modifier = focusedTextFieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = prefix,
        trailingIcon = suffix
            ?: (if (isWarning) warningIcon else null)
            ?: (if (isValid) tickIcon else null),
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = if (isFocused) {
            // Only the bottom corners become square while focused; the top corners keep the
            // theme's small-shape rounding.
            MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize)
        } else {
            MaterialTheme.shapes.small
        },
        colors = colors ?: validatingInputFieldColors(isWarning, isValid)
    )
}

/**
 * Warning takes precedence over valid, so with both true the focused indicator is the warning
 * colour. The unfocused and disabled indicators are transparent, so the line shows only on focus.
 */
@Composable
fun validatingInputFieldColors(isWarning: Boolean, isValid: Boolean): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = themeColors().text.primary,
        backgroundColor = themeColors().background.primary,
        focusedIndicatorColor = when {
            isWarning -> themeColors().indicator.warning
            isValid -> themeColors().indicator.success
            else -> themeColors().indicator.neutral
        },
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        placeholderColor = themeColors().text.placeholder
    )
