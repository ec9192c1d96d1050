/*
 * Provides a two-state checkbox composable that forwards its arguments to NexusDefaultCheckbox
 * with indeterminate fixed to false. Two private previews render a checked and an unchecked box
 * inside NexusTheme, one pair disabled and one pair enabled.
 */
package com.norravia.nexus.checkbox.normal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.checkbox.base.NexusDefaultCheckbox
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * The default interactionSource is remembered at each call site, so it survives recomposition;
 * pass your own to observe interactions from outside.
 */
@Composable
fun NexusCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The arguments before indeterminate are passed by position, so their order must match
    // NexusDefaultCheckbox's parameter order.
    NexusDefaultCheckbox(checked, onCheckedChange, modifier, enabled, indeterminate = false, interactionSource)
}

/**
 * Preview function for [NexusCheckbox] in the disabled state, checked and unchecked.
 */
@Composable
private fun NexusCheckboxDisablePreview() {
    NexusTheme {
        // The padding uses the theme's space8 token converted to dp rather than a fixed size.
        Row(modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp)) {
            // onCheckedChange is a no-op, so these boxes keep their fixed state when clicked.
            NexusCheckbox(
                checked = true,
                onCheckedChange = {},
                enabled = false,
            )
            NexusCheckbox(
                checked = false,
                onCheckedChange = {},
                enabled = false,
            )
        }
    }
}

/**
 * Preview function for [NexusCheckbox] with the [checked] argument.
 */
@Composable
private fun NexusCheckboxPreview() {
    NexusTheme {
        Row(modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp)) {
            NexusCheckbox(
                checked = true,
                onCheckedChange = {},
            )
            NexusCheckbox(
                checked = false,
                onCheckedChange = {},
            )
        }
    }
}
