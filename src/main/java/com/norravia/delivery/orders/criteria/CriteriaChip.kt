/*
 * Draws a rounded chip with an optional centred label, picking its background and border colours
 * from design tokens according to whether it is selected, enabled and currently pressed, and
 * animating between them. One remembered interaction source is shared by the click handler and the
 * press-state reader, so a touch on the chip feeds straight back into the colour choice. The
 * private helpers form a chain: selection is checked first, and only for unselected chips do
 * enabled and pressed decide the colour.
 */
package com.norravia.delivery.orders.criteria

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun CriteriaChip(
    text: String,
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Remembered so the same source survives recomposition; without it the press state read on the
    // next line would lose track of an ongoing touch.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Each state change makes the colour ease toward the new token colour instead of jumping.
    val backgroundColor by
    animateColorAsState(backgroundColor(selected, enabled, isPressed))
    val borderColor by
    animateColorAsState(borderColor(selected, enabled, isPressed))
    // With a null onClick no clickable is attached, so the source never emits presses and
    // isPressed stays false; indication is null, so the colour change is the only press feedback.
    val clickableModifier =
        if (onClick != null) {
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
        } else {
            modifier
        }

    Surface(
        modifier = clickableModifier,
        shape = MaterialTheme.shapes.small,
        color = backgroundColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        // Blank text renders an empty surface with no padding, so the chip shrinks to its border.
        if (text.isNotBlank()) {
            val textColor =
                if (enabled) {
                    getTokens().text().primary()
                } else {
                    getTokens().text().disabled()
                }
            val textStyle = OlxTypography.body.copy(color = textColor)

            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
                style = textStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun backgroundColor(selected: Boolean, enabled: Boolean, isPressed: Boolean): Color =
    when {
        // Selection is checked before enabled, so a selected chip keeps accent colours even when
        // disabled; e.g. selected=true, enabled=false, pressed=false gives accent standard.
        selected && isPressed -> getTokens().accent().pressed()
        selected -> getTokens().accent().standard()
        else -> unselectedBackgroundColor(enabled, isPressed)
    }

@Composable
private fun borderColor(selected: Boolean, enabled: Boolean, isPressed: Boolean): Color =
    when (selected) {
        // Selected chips use the standard border whatever the pressed or enabled state.
        true -> getTokens().border().standard()
        false -> unselectedBorderColor(enabled, isPressed)
    }

@Composable
private fun unselectedBackgroundColor(enabled: Boolean, isPressed: Boolean): Color {
    return when {
        // A pressed unselected chip borrows accent standard, the same colour a selected unpressed
        // chip shows.
        enabled && isPressed -> getTokens().accent().standard()
        enabled -> getTokens().accent().subtle()
        else -> getTokens().background().disabled()
    }
}

@Composable
private fun unselectedBorderColor(enabled: Boolean, isPressed: Boolean): Color {
    return when {
        // For unselected chips only a press changes the border; enabled and disabled otherwise
        // share the standard border.
        enabled && isPressed -> getTokens().border().pressed()
        enabled -> getTokens().border().standard()
        else -> getTokens().border().standard()
    }
}
