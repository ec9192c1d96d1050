/*
 * Holds fixed icons, no-op change callbacks and one composable, textFieldStates, that stacks six
 * OlxTextField instances to show the component's states side by side. Each field gets a constant
 * value and a callback that ignores input, so the shown text never changes when the user types.
 * The callbacks and icons are vals of one object, so every recomposition passes the same lambda
 * instances instead of new ones.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens

internal object OlxTextFieldSingletons {

    /**
     * Ignores the new text; because the matching field's value is a literal, edits are dropped and
     * the field keeps showing its fixed string.
     */
    private val onTextFieldChange: (String) -> Unit = {
        // Do nothing
    }
    private val onEmptyFieldChange: (String) -> Unit = {
        // Do nothing
    }
    private val onLeadingIconFieldChange: (String) -> Unit = {
        // Do nothing
    }
    private val onValidatedFieldChange: (String) -> Unit = {
        // Do nothing
    }
    private val onErrorFieldChange: (String) -> Unit = {
        // Do nothing
    }
    private val onDisabledFieldChange: (String) -> Unit = {
        // Do nothing
    }

    /**
     * A null contentDescription marks the image as decorative, so accessibility services do not
     * announce it.
     */
    val warningIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.olx_ic_warning_thick_red),
            contentDescription = null
        )
    }

    val tickIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.olx_ic_tick_activated),
            contentDescription = null
        )
    }

    /**
     * Unlike the Image-based icons above, Icon recolours the drawable with tokens.colors.icon; it
     * is passed as the prefix of the second field.
     */
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.olx_ic_warning_thick_red),
            contentDescription = null,
            tint = tokens.colors.icon
        )
    }

    /**
     * The outer 4dp padding adds to each field's own 4dp, giving 8dp between the column edge and a
     * field.
     */
    val textFieldStates: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(4.dp)) {
            OlxTextField(
                value = "Text Field",
                onValueChange = onTextFieldChange,
                modifier = Modifier.padding(4.dp)
            )
            OlxTextField(
                value = "Leading icon Text Field",
                onValueChange = onLeadingIconFieldChange,
                modifier = Modifier.padding(4.dp),
                prefix = leadingIcon
            )
            OlxTextField(
                value = "Validated Text Field",
                onValueChange = onValidatedFieldChange,
                modifier = Modifier.padding(4.dp),
                isValid = true
            )
            OlxTextField(
                value = "Error Text Field",
                onValueChange = onErrorFieldChange,
                modifier = Modifier.padding(4.dp),
                isError = true
            )
            OlxTextField(
                value = "Disabled Text Field",
                onValueChange = onDisabledFieldChange,
                modifier = Modifier.padding(4.dp),
                enabled = false
            )
            // Only the value differs from the first field: an empty string with no state flags
            // set.
            OlxTextField(
                value = "",
                onValueChange = onEmptyFieldChange,
                modifier = Modifier.padding(4.dp),
            )
        }
    }
}
