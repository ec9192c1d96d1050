/*
 * Renders a selectable chip in the light color set, mapping selected, enabled and pressed through
 * ChoiceLightChipColors and handing the animated colors to NexusChip. The clickable modifier and
 * the pressed-state reader read the same interaction source, which is how holding a finger on the
 * chip changes its background and text colors.
 */
package com.norravia.nexus.chip.choice

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.choice.color.ChoiceLightChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
fun NexusChoiceLightChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textOverflow: TextOverflow = TextOverflow.Clip,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
) {
    // Kept across recompositions with remember; recreating it would drop the current press and
    // flip isPressed back to false.
    val interactionSource = remember { MutableInteractionSource() }
    // Stays false when enabled is false, because a disabled clickable reports no presses.
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = animateColorAsState(
        ChoiceLightChipColors.backgroundColor(
            selected,
            enabled,
            isPressed
        ),
        label = ""
    )
    // Text color animates alongside the background from the same three flags.
    val textColor =
        animateColorAsState(ChoiceLightChipColors.textColor(selected, enabled, isPressed), label = "")

    NexusChip(
        text = text,
        backgroundColor = backgroundColor.value,
        textColor = textColor.value,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        textOverflow = textOverflow,
        null,
        prefix = prefix,
        suffix = suffix,
    )
}

@Preview
@Composable
private fun NexusChoiceLightChipPreview() {
    NexusTheme {
    }
}
