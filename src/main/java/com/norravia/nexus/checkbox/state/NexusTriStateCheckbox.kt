/*
 * Maps a three-valued ToggleableState onto the checked and indeterminate flags that
 * NexusDefaultCheckbox takes, and passes the click handler, modifier, enabled flag and interaction
 * source through unchanged. Two private previews show Off, On and Indeterminate side by side
 * inside NexusTheme, one row enabled and one disabled.
 */
package com.norravia.nexus.checkbox.state

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.norravia.nexus.checkbox.base.NexusDefaultCheckbox
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * The wrapper does not work out the next state, so the caller must turn the Boolean passed to
 * onClick into a new ToggleableState.
 */
@Composable
fun NexusTriStateCheckbox(
    state: ToggleableState,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Only On gives true, so Indeterminate draws as unchecked apart from the separate
    // indeterminate flag.
    val checked = when (state) {
        ToggleableState.On -> true
        else -> false
    }
    val indeterminate = state == ToggleableState.Indeterminate

    // The arguments are positional, so their order must match the parameter order of
    // NexusDefaultCheckbox.
    NexusDefaultCheckbox(
        checked,
        onClick,
        modifier,
        enabled,
        indeterminate,
        interactionSource
    )
}

@Composable
private fun NexusCheckboxPreview() {
    NexusTheme {
        Row(
            modifier = Modifier
                .padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp)
        ) {
            NexusTriStateCheckbox(
                state = ToggleableState.Off,
                onClick = {}
            )
            NexusTriStateCheckbox(
                state = ToggleableState.On,
                onClick = {}
            )
            NexusTriStateCheckbox(
                state = ToggleableState.Indeterminate,
                onClick = {}
            )
        }
    }
}

/**
 * Shows the same three states as the first preview, with enabled = false on each.
 */
@Composable
private fun NexusCheckboxDisablePreview() {
    NexusTheme {
        Row(
            modifier = Modifier
                .padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp)
        ) {
            NexusTriStateCheckbox(
                state = ToggleableState.Off,
                onClick = {},
                enabled = false
            )
            NexusTriStateCheckbox(
                state = ToggleableState.On,
                onClick = {},
                enabled = false
            )
            NexusTriStateCheckbox(
                state = ToggleableState.Indeterminate,
                onClick = {},
                enabled = false
            )
        }
    }
}
