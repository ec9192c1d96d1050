/*
 * Wraps the Material TextField so that callers get a trailing icon picked from error and valid
 * flags, a shape that changes with focus, an accessibility description and a focus callback. Focus
 * is read in two ways: the remembered interaction source drives the shape, and the onFocusChanged
 * modifier feeds the caller's callback. A private preview stacks five fields to show the main
 * states.
 */
package com.norravia.motors_parts_module.impl.view.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.stringResource
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.design.core.compose.typography.defaultTextStyle

/**
 * The trailing icon follows a fixed precedence: a caller-supplied trailingIcon always wins over
 * the flags, and isError wins over isValid. For example, isError = true and isValid = true with no
 * trailingIcon shows errorIcon; with both flags false and no trailingIcon, no icon is shown. The
 * default contentDescription reads value, so it gives the empty-textbox label only while the text
 * is empty and an empty string otherwise. When colors is null, TextFieldDefaults.textFieldColors()
 * is used.
 */
@Composable
fun OlxTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = defaultTextStyle,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    isValid: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors? = null,
    contentDescription: @Composable () -> String = {
        stringResource(StringResources.empty_textbox_label).takeIf { value.isEmpty() } ?: ""
    },
    errorIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Error,
            contentDescription = "Error Icon",
            tint = Color.Red
        )
    },
    validIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = "Valid Icon",
            tint = Color.Green
        )
    },
    // onFocusChange: A callback to be invoked when the focus state changes.
    onFocusChange: ((Boolean) -> Unit)? = null
) {
    // Determine if the TextField is focused
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Calculate content description using the callback
    val contentDescriptionText = contentDescription()

    // Apply semantics and focus modifiers
    val updatedModifier = modifier
        .semantics {
            // The description is computed during composition because the default lambda calls
            // stringResource, which cannot run inside the semantics block. With the default lambda
            // and non-empty text, this sets an empty description.
            this.contentDescription = contentDescriptionText
        }
        .onFocusChanged { focusState ->
            onFocusChange?.invoke(focusState.isFocused)
        }

    // Prioritize trailingIcon first, then the error icon, then the valid icon
    val finalTrailingIcon = trailingIcon
        ?: (if (isError) errorIcon else null)
        ?: (if (isValid) validIcon else null)

    // While focused, the bottom corners are squared off
    val shape = if (isFocused) {
        // Only the bottom corners are replaced, so the top corners keep the theme's small shape.
        MaterialTheme.shapes.small.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize)
    } else {
        MaterialTheme.shapes.small
    }

    // The same interactionSource is passed to TextField so that it emits the focus interactions
    // collected above. Without it, isFocused would never change and the shape would stay fixed.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = updatedModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = finalTrailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors ?: TextFieldDefaults.textFieldColors()
    )
}

@Preview
@Composable
private fun OlxTextFieldPreview() {
    Column(
        modifier = Modifier
            .padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Non-empty text with no flags shows no trailing icon and gets an empty description by
        // default.
        OlxTextField(
            "Text Field",
            {},
            Modifier.padding(4.dp)
        )
        // isValid alone selects the green check icon.
        OlxTextField(
            "Validated Text Field",
            {},
            Modifier.padding(4.dp),
            isValid = true
        )
        // isError selects the red error icon and also turns on TextField's own error styling.
        OlxTextField(
            "Error Text Field",
            {},
            Modifier.padding(4.dp),
            isError = true
        )
        OlxTextField(
            "Disabled Text Field",
            {},
            Modifier.padding(4.dp),
            enabled = false
        )
        // Empty text makes the default description resolve to the empty-textbox label.
        OlxTextField(
            "",
            {},
            Modifier.padding(4.dp)
        )
    }
}
