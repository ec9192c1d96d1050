/*
 * Renders a selectable outline chip by passing text, slots, a 1dp border and three colors to
 * NexusChip. One remembered interaction source is shared by the click handler and a pressed-state
 * reader. The selected, enabled and pressed flags pick each color from ChoiceOutlineChipColors,
 * and animateColorAsState fades to the new color whenever a flag changes.
 */
package com.norravia.nexus.chip.choice

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.choice.color.ChoiceOutlineChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Selection is controlled by the caller: the chip never changes selected itself, so onClick must
 * update the state that feeds selected back in.
 */
@Composable
fun NexusChoiceOutlineChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textOverflow: TextOverflow = TextOverflow.Clip,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {}
) {
    // clickable and collectIsPressedAsState must get this same instance, and remember keeps it
    // across recompositions so press tracking is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Each color lookup receives this pressed flag as isHovered, and reading its value there makes
    // the chip recompose on press and release.
    val pressed = interactionSource.collectIsPressedAsState()
    // Clicks are ignored while enabled is false, and indication = null removes the default ripple,
    // so the animated colors are the only press feedback.
    NexusChip(
        text = text,
        backgroundColor = animateColorAsState(
            ChoiceOutlineChipColors.backgroundColor(
                isSelected = selected,
                isEnabled = enabled,
                isHovered = pressed.value
            ),
            label = ""
        ).value,
        textColor = animateColorAsState(
            ChoiceOutlineChipColors.textColor(
                isSelected = selected,
                isEnabled = enabled,
                isHovered = pressed.value
            ),
            label = ""
        ).value,
        modifier = modifier.clickable(interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick),
        textOverflow = textOverflow,
        border = BorderStroke(
            1.dp,
            animateColorAsState(
                ChoiceOutlineChipColors.borderColor(
                    isSelected = selected,
                    isEnabled = enabled,
                    isHovered = pressed.value
                ),
                label = ""
            ).value
        ),
        prefix = prefix,
        suffix = suffix
    )
}

@Preview("Nexus Choice Chip Preview", group = "Preview Group")
@Preview("Nexus Choice Chip Dark Preview", group = "Preview Group", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun NexusChoiceOutlineChipPreview() {
    NexusTheme {
    }
}
