/*
 * Renders an outlined, clickable chip whose fill and border colours follow its selected, enabled
 * and pressed state. The public composable reads the press state from its own interaction source
 * and asks the private colour helpers for target colours. It animates towards those colours and
 * passes them to the chip text composable. Fill is chosen by selection first, then by enabled and
 * pressed, while a selected chip's border ignores enabled and pressed. All colours come from the
 * design tokens returned by getTokens().
 */
package app.ui.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
fun ActionOutlineChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit) = {},
    trailingIcon: @Composable (() -> Unit) = {}
) {
    // The same interaction source is handed to clickable below, so the pressed flag read here
    // follows touches on this chip; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Each state change retargets the animation, so colours fade instead of jumping; pressing an
    // enabled selected chip, for example, moves the fill from the selected token to the
    // pressed-selected token.
    val backgroundColor by animateColorAsState(backgroundColor(selected, enabled, isPressed))
    val borderColor by animateColorAsState(borderColor(selected, enabled, isPressed))

    OlxChipText(
        text = text,
        color = backgroundColor,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
        border = BorderStroke(1.dp, borderColor),
        selected = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )
}

@Composable
private fun backgroundColor(
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean
): Color {
    // Selection decides which helper runs; enabled and pressed are only looked at inside the
    // chosen helper.
    return if (selected) selectedBackgroundColor(enabled, pressed) else {
        unselectedBackgroundColor(enabled, pressed)
    }
}

@Composable
private fun selectedBackgroundColor(enabled: Boolean, pressed: Boolean): Color {
    // Branch order matters: enabled && pressed must be tested before enabled alone, or the pressed
    // branch could never be reached.
    return when {
        enabled && pressed -> getTokens().backgroundColors().pressedSelectedBackground()
        enabled -> getTokens().backgroundColors().selectedBackground()
        else -> getTokens().backgroundColors().pressedSelectedBackground()
    }
}

@Composable
private fun unselectedBackgroundColor(enabled: Boolean, pressed: Boolean): Color {
    return when {
        enabled && pressed -> getTokens().backgroundColors().unselectedBackground()
        enabled -> getTokens().backgroundColors().unselectedBackground()
        else -> getTokens().surfaceColors().disabledSurface()
    }
}

@Composable
private fun borderColor(selected: Boolean, enabled: Boolean, pressed: Boolean): Color =
    when {
        // A selected chip keeps the selected border whatever its enabled or pressed state.
        selected -> getTokens().borderColors().selectedBorder()
        else -> unselectedBorderColor(enabled, pressed)
    }

@Composable
private fun unselectedBorderColor(enabled: Boolean, pressed: Boolean): Color =
    when {
        // Pressed and unpressed enabled chips share the enabled border, so only disabling the chip
        // changes it.
        enabled && pressed -> getTokens().borderColors().enabledBorder()
        enabled -> getTokens().borderColors().enabledBorder()
        else -> getTokens().borderColors().disabledBorder()
    }
