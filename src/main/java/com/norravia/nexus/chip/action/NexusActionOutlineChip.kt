/*
 * Builds an outline-style action chip whose background, text and border colors come from
 * ActionOutlineChipColors for the current selected, enabled and pressed state, each animated
 * toward its new target. One interaction source is shared by the clickable modifier and the
 * pressed-state collector, so a press on the chip changes the color lookup. The animated colors, a
 * 1 dp border and the caller's text, prefix, suffix and overflow setting are passed on to
 * NexusChip.
 */
package com.norravia.nexus.chip.action

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.action.color.ActionOutlineChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
fun NexusActionOutlineChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textOverflow: TextOverflow = TextOverflow.Clip,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
) {
    //region color mapping
    val chipColors = ActionOutlineChipColors
    // Remembered so the same source survives recomposition; a new one each time would lose the
    // pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is in progress and false on release or cancel, which sets new targets for
    // the three colors below.
    val interaction = interactionSource.collectIsPressedAsState()
    val backgroundColor by animateColorAsState(
        targetValue = chipColors.backgroundColor(selected, enabled, interaction.value),
        label = ""
    )
    val textColor by animateColorAsState(
        targetValue = chipColors.textColor(selected, enabled, interaction.value),
        label = ""
    )
    val borderColor by animateColorAsState(
        targetValue = chipColors.borderColor(selected, enabled, interaction.value),
        label = ""
    )
    //endregion color mapping

    NexusChip(
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
        textOverflow = textOverflow,
        border = BorderStroke(1.dp, borderColor),
        prefix = prefix,
        suffix = suffix,
        )
}

@Composable
private fun NexusActionOutlineChipPreview() {
    NexusTheme {
    }
}
