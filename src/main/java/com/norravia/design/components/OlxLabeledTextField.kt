/*
 * Composes a labelled text input as a column: a label, an OlxTextField and an optional error line.
 * Focus is read from the interaction source shared with the field. When the field is focused and
 * the keyboard is visible, a delayed request scrolls the whole column into view. Most parameters
 * pass straight through to OlxTextField, except that the icons take the prefix and suffix slots.
 * defaultLabelTextStyle supplies the themed label style used by default.
 */
package com.norravia.design.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.core.compose.typography.helperStyle
import com.norravia.design.core.compose.typography.inputStyle
import com.norravia.design.core.compose.typography.labelStyle
import kotlinx.coroutines.delay

/**
 * errorTextStyle and defaultLabelTextStyle read olxTheme() while the defaults are evaluated, so
 * this must run inside composition. The default interactionSource is remembered per call site. A
 * caller who passes its own source observes the same focus state used here.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun OlxLabeledTextField(
    modifier: Modifier = Modifier,
    label: String,
    labelTextStyle: TextStyle = defaultLabelTextStyle(),
    errorText: String? = null,
    errorTextStyle: TextStyle = helperStyle.copy(color = olxTheme().colors.error),
    errorTextModifier: Modifier = Modifier.padding(top = 8.dp),
    value: String,
    onValueChange: (String) -> Unit,
    textFieldModifier: Modifier = Modifier.padding(top = 4.dp).fillMaxWidth(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = inputStyle,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    isSuccess: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors? = null,
    contentDescription: @Composable () -> String = { label },
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // Remembered so the same requester survives recomposition. It is attached to the Column below
    // and used by the delayed effect.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Reads focus from the source that is also handed to OlxTextField, so it reflects this field's
    // focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Once the keyboard has had time to open, ask for the field to be brought into view.
    if (WindowInsets.isImeVisible && isFocused) {
        // The key is constant, so the effect runs once while the condition holds. If focus or the
        // keyboard goes away, the block leaves composition and the coroutine is cancelled. Meeting
        // the condition again launches a fresh request.
        LaunchedEffect(true) {
            // If the condition turns false during this wait, cancellation stops the scroll request
            // from firing.
            delay(300)
            bringIntoViewRequester.bringIntoView()
        }
    }
    // The requester sits on the column, not the field, so the label and error text are brought
    // into view along with the input.
    Column(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.Top,
    ) {
        // Hidden from accessibility so the label is not read twice. The field's contentDescription
        // defaults to this same label.
        Text(
            text = label,
            modifier = Modifier.clearAndSetSemantics {},
            style = labelTextStyle,
        )
        OlxTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = placeholder,
            isError = isError,
            isValid = isSuccess,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = colors,
            contentDescription = contentDescription,
            // The field has one slot on each side: the icon, when given, takes it.
            prefix = leadingIcon ?: prefix,
            suffix = trailingIcon ?: suffix,
            onFocusChange = onFocusChanged,
        )
        // Both conditions are needed. errorText "  " with isError true shows nothing, and a
        // non-blank message with isError false also shows nothing.
        if (!errorText.isNullOrBlank() && isError) {
            Text(
                text = errorText,
                modifier = errorTextModifier,
                style = errorTextStyle,
            )
        }
    }
}

/**
 * Composable only because it reads the theme's text colour.
 */
@Composable
fun defaultLabelTextStyle(): TextStyle = labelStyle.copy(color = olxTheme().colors.text)
