/*
 * Draws a chip whose background and border colors follow its selected, enabled and pressed states.
 * The String overload wraps its text in an AnnotatedString and forwards everything to the
 * AnnotatedString overload. That overload remembers an interaction source and reads the pressed
 * state from it. It passes that state to the private color helpers and animates the colors they
 * return, then hands them to OlxChip with a 1 dp border. When the chip is selected, the helpers
 * return the selected theme tokens directly; otherwise the enabled and pressed states decide the
 * color.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.themeTokens

@Composable
public fun ChipComponent(
    text: AnnotatedString,
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = OutlineChipSingletons.outlineChipLambda3,
    trailingIcon: @Composable (() -> Unit)? = OutlineChipSingletons.outlineChipLambda4
) {
    // Remembered so the same source survives recomposition; the clickable below reports presses
    // into it and isPressed reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The target color is recomputed on each recomposition and animated toward. For example,
    // pressing an enabled, unselected chip moves the background from the normal token to the
    // selected one.
    val animatedBackgroundColor by animateColorAsState(backgroundColor(selected, enabled, isPressed))
    val animatedBorderColor by animateColorAsState(borderColor(selected, enabled, isPressed))

    // With a null onClick no clickable is attached, so the source never reports a press and the
    // chip keeps its unpressed colors.
    val chipModifier = if (onClick == null) {
        modifier
    } else {
        modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    }

    OlxChip(
        text = text,
        color = animatedBackgroundColor,
        modifier = chipModifier,
        border = BorderStroke(1.dp, animatedBorderColor),
        selected = enabled,
        leadingIcon = leadingIcon ?: {},
        trailingIcon = trailingIcon ?: {}
    )
}

@Composable
public fun ChipComponent(
    text: String,
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = OutlineChipSingletons.outlineChipLambda1,
    trailingIcon: @Composable (() -> Unit)? = OutlineChipSingletons.outlineChipLambda2
) {
    ChipComponent(
        text = AnnotatedString(text),
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

@Composable
private fun backgroundColor(selected: Boolean, enabled: Boolean, isPressed: Boolean): Color {
    return if (selected) {
        themeTokens().background().selected()
    } else {
        unselectedBackgroundColor(enabled, isPressed)
    }
}

@Composable
private fun borderColor(selected: Boolean, enabled: Boolean, isPressed: Boolean): Color {
    return if (selected) {
        themeTokens().border().selected()
    } else {
        unselectedBorderColor(enabled, isPressed)
    }
}

/**
 * Priority order: enabled and pressed gives the selected background, enabled alone gives normal,
 * and a disabled chip gets the disabled background whether pressed or not.
 */
@Composable
private fun unselectedBackgroundColor(enabled: Boolean, isPressed: Boolean): Color {
    return if (enabled && isPressed) {
        themeTokens().background().selected()
    } else if (enabled) {
        themeTokens().background().normal()
    }else {
        themeTokens().disabled().background()
    }
}

@Composable
private fun unselectedBorderColor(enabled: Boolean, isPressed: Boolean): Color {
    // Same priority as the background helper, but using border tokens.
    return if (enabled && isPressed) {
        themeTokens().border().selected()
    } else if (enabled) {
        themeTokens().border().normal()
    } else {
        themeTokens().border().disabled()
    }
}
