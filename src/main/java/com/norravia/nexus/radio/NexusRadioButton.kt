package com.norravia.nexus.radio

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Radio button that lets users select one option from a set.
 *
 * @param modifier the [Modifier] to be applied to this radio button
 * @param selected whether this radio button is selected or not
 * @param onClick callback to be invoked when this radio button is clicked. If `null`, the radio
 * button is not made selectable and does not handle input itself.
 * @param enabled whether the component is enabled or grayed out
 * @param interactionSource the [MutableInteractionSource] representing the stream of interactions
 * for this radio button.
 */
@Composable
fun NexusRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // This animates in step with radiusDelta over the same duration, so the outer edge of the ring
    // stays put during the transition.
    val strokeWidth: Dp by animateDpAsState(
        targetValue = if (selected) {
            RadioButtonDotSize
        } else {
            RadioStrokeWidth
        },
        animationSpec = tween(durationMillis = RadioAnimationDuration),
    )

    // When selected the ring gets thicker; move it inward by half of the extra stroke width.
    val radiusDelta: Dp by animateDpAsState(
        targetValue = if (selected) (RadioButtonDotSize - RadioStrokeWidth) / 2 else 0.dp,
        animationSpec = tween(durationMillis = RadioAnimationDuration),
    )

    // This is re-read every composition. The colors are remembered inside `colors()`, so the
    // holder is only rebuilt when the theme colors change.
    val radioColor: Color by NexusRadioButtonDefaults.colors().radioColor(
        enabled = enabled,
        selected = selected
    )

    // With no onClick, the button has no click, role or ripple of its own. A parent can then make
    // a whole row selectable.
    val selectableModifier =
        if (onClick != null) {
            // The ripple is unbounded with a 24dp radius, so it spreads well past the 28dp padded
            // box to give a larger visible touch feedback.
            Modifier.selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = RadioButtonRippleRadius
                )
            )
        } else {
            Modifier
        }

    // The padding is applied before size, so the drawing area is 24dp and the laid-out box is
    // 28dp. The caller's modifier comes first and sees the outer bounds.
    Canvas(
        modifier = modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(RadioButtonPadding)
            .size(RadioButtonSize),
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        val stroke = Stroke(
            width = strokeWidth.toPx()
        )
        // Both sizes come from the same `.size(RadioButtonSize)`, so this is the center of a 24dp
        // square.
        val center = Offset(canvasWidth / 2, canvasHeight / 2)
        // The stroke is centered on the radius, so the outer edge is radius plus half the stroke.
        // Unselected: 12 - 0 - 2 = 10dp, plus 0.5 gives 10.5dp. Selected: 12 - 2.5 - 2 = 7.5dp,
        // plus 3 gives 10.5dp. The outer edge stays fixed, and the ring thickens inward, leaving a
        // 4.5dp hole.
        drawCircle(
            color = radioColor,
            radius = size.minDimension / 2 - radiusDelta.toPx() -
                RadioButtonPadding.toPx(),
            center = center,
            style = stroke,
        )
    }
}

/**
 * This is in milliseconds and is shared by the stroke, radius and color animations so they finish
 * together.
 */
private const val RadioAnimationDuration = 100

private val RadioButtonRippleRadius = 24.dp
private val RadioButtonPadding = 2.dp

private val RadioButtonSize = 24.dp
/**
 * 24dp * 0.25 = 6dp. When selected this is used as the stroke width, so the dot is a thick ring
 * rather than a filled circle.
 */
private val RadioButtonDotSize = RadioButtonSize * 0.25f
private val RadioStrokeWidth = 1.dp

/**
 * Contains the default values used by [NexusRadioButton].
 */
private object NexusRadioButtonDefaults {
    /**
     * Creates a [DefaultRadioButtonColors] that represents the border color used by a
     * [NexusRadioButton] in different states.
     *
     * @param selectedColor Color used for the outer ring when selected
     * @param unselectedColor Color used for the outer ring when unselected
     * @param disabledColor Color used for the outer ring when disabled
     */
    @Composable
    fun colors(
        selectedColor: Color = NexusTheme.colors.borderColors.bordersBrandPrimary,
        unselectedColor: Color = NexusTheme.colors.borderColors.bordersBrandPrimary,
        disabledColor: Color = NexusTheme.colors.borderColors.bordersGlobalTertiary,
    ): DefaultRadioButtonColors = remember(selectedColor, unselectedColor, disabledColor) {
        // This is kept inside remember keyed on all three colors, so its identity only changes
        // when one of them does.
        DefaultRadioButtonColors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledColor = disabledColor
        )
    }
}

/**
 * Represents the color used by a [NexusRadioButton] in different states.
 *
 * See [NexusRadioButtonDefaults.colors] for the default implementation.
 *
 * @param selectedColor Color used for the outer ring when selected
 * @param unselectedColor Color used for the outer ring when unselected
 * @param disabledColor Color used for the outer ring when disabled
 */
@Stable
private class DefaultRadioButtonColors(
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val disabledColor: Color
) {
    /**
     * Represents the ring color used in a [NexusRadioButton], depending on [enabled] and [selected].
     *
     * @param enabled whether the radio button will be enabled
     * @param selected whether the parent [NexusRadioButton] is selected or not
     */
    @Composable
    fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        // Disabled takes precedence over selection, so a disabled button shows disabledColor
        // whether selected or not.
        val target = when {
            !enabled -> disabledColor
            !selected -> unselectedColor
            else -> selectedColor
        }
        // Disabled colors switch at once without animating. Enabled state changes between selected
        // and unselected colors fade over RadioAnimationDuration.
        return if (enabled) {
            animateColorAsState(target, tween(durationMillis = RadioAnimationDuration))
        } else {
            // This keeps the return type a State in both branches, so callers can delegate with
            // `by` either way.
            rememberUpdatedState(target)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewOlxRadioGroup() {
    NexusTheme {
        Surface() {
            Column() {
                NexusRadioButton(selected = true)
                NexusRadioButton(selected = false)
                NexusRadioButton(selected = true, enabled = false)
                NexusRadioButton(selected = false, enabled = false)
            }
        }
    }
}
