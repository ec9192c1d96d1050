/*
 * Draws a chip that calls onClick when tapped and whose color follows its selected, enabled and
 * pressed state. One remembered interaction source feeds both the clickable modifier and the
 * pressed-state reader, so a press recolors the chip through the private color helpers. The chosen
 * token color is animated, then passed to OlxChipText with the caller's modifier and icon slots.
 */
package app.ui.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

@Composable
fun OlxActionDarkChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable () -> Unit = ActionDarkChipSingletons.lambda1,
    trailingIcon: @Composable () -> Unit = ActionDarkChipSingletons.lambda2,
) {
    // Remembered so that the clickable and the pressed-state reader share one source across
    // recompositions; a fresh source each time would lose the press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Example: selected, enabled and pressed resolves to the selectedPressed token; unselected and
    // disabled resolves to unselectedDisabled.
    val backgroundColor = backgroundColor(selected, enabled, isPressed)
    // Moves smoothly from the last color to the new target whenever the state changes, such as on
    // press and release.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColor,
    )

    // No ripple is drawn, so the only press feedback is the color change. When enabled is false,
    // clicks are ignored.
    val finalModifier = modifier.clickable(
        enabled = enabled,
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )

    OlxChipText(
        text = text,
        color = animatedBackgroundColor,
        modifier = finalModifier,
        null,
        enabled,
        leadingIcon,
        trailingIcon,
    )
}

@Composable
private fun backgroundColor(selected: Boolean, enabled: Boolean, pressed: Boolean): Color =
    when (selected) {
        true -> selectedBackgroundColor(enabled, pressed)
        false -> unselectedBackgroundColor(enabled, pressed)
    }

@Composable
private fun selectedBackgroundColor(enabled: Boolean, pressed: Boolean): Color =
    when {
        enabled && pressed -> getTokens().colors.selectedPressed
        enabled -> getTokens().colors.selectedDefault
        else -> getTokens().colors.selectedDefault
    }

@Composable
private fun unselectedBackgroundColor(enabled: Boolean, pressed: Boolean): Color =
    when {
        enabled && pressed -> getTokens().colors.unselectedPressed
        enabled -> getTokens().colors.unselectedDefault
        else -> getTokens().backgrounds.unselectedDisabled
    }
