/*
 * Draws a three-state checkbox on a Compose Canvas. The composable chooses a ToggleableState, with
 * indeterminate taking priority over checked, and takes border and checkmark colours for that
 * state from NexusCheckboxDefaults.colors(). It then draws a stroked rounded border and, when
 * checked or indeterminate, covers it with a filled rounded box holding a tick or minus icon that
 * drawIcon tints and centres. The two previews render the On, Indeterminate and Off cases, first
 * enabled and then disabled.
 */
package com.norravia.nexus.checkbox.base

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.actionandedition.Minus
import com.norravia.nexus.icons.nexusicons.statusandfeedback.TickOne

import kotlin.math.floor

/**
 * The ripple is unbounded, so this radius, not the canvas bounds, sets how far the press effect
 * spreads.
 */
private val CheckboxRippleRadius: Dp = 22.dp
private val CheckboxDefaultPadding: Dp = 2.dp
private val CheckboxSize: Dp = 22.dp
private val StrokeWidth: Dp = 2.dp
private val RadiusSize: Dp = 4.dp

/**
 * Default checkboxes.
 *
 * Note: Checkboxes have three states (on / off / indeterminate).
 *
 * @param checked Boolean - this parameter will update the checkbox state according to the variant
 * @param onCheckedChange ((Boolean) -> Unit)? - the variable you need to assign to know if the user has pressed the checkbox
 * @param modifier Modifier - other modifiers if needed
 * @param enabled Boolean - control the enabled or not state of the icon
 * @param indeterminate Boolean - this parameter will set the checkbox as indeterminate
 * @param interactionSource MutableInteractionSource - this parameter is responsible to get the user press
 *
 * @see NexusCheckboxDefaults.colors
 */
@Composable
fun NexusDefaultCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    indeterminate: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // With a null onCheckedChange no toggleable is attached, so the checkbox is display-only, with
    // no clicks, ripple or Checkbox role. The callback ignores the value toggleable passes and
    // reports the negation of checked, so an indeterminate box with checked false reports true
    // when tapped.
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = CheckboxRippleRadius
                ),
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onCheckedChange(!checked) }
            )
        } else {
            Modifier
        }
    // Indeterminate takes precedence over checked, so colours follow Indeterminate, On or Off.
    val toggleableState = if (indeterminate) ToggleableState.Indeterminate else ToggleableState(checked)
    val checkColor = NexusCheckboxDefaults.colors()

    // Border colour depends on both enabled and the state, while checkmarkColor receives only the
    // state, so the icon tint does not change when disabled.
    val boxColor by checkColor.borderColor(enabled, toggleableState)

    val iconColor by checkColor.checkmarkColor(toggleableState)
    val tickImage = NexusIcons.StatusAndFeedback.TickOne
    val minusImage = NexusIcons.ActionAndEdition.Minus
    // Both painters are created on every composition whatever the state, and drawCheck picks one
    // of them when it draws.
    val checkmarkPainter = rememberVectorPainter(image = tickImage)
    val indeterminatePainter = rememberVectorPainter(image = minusImage)
    // The caller's modifier comes first and toggleable comes before the padding, so the touch area
    // covers the 2dp padding around the 22dp box. wrapContentSize centres the box if the caller
    // forces a larger size.
    Canvas(
        modifier
            .then(toggleableModifier)
            .padding(CheckboxDefaultPadding)
            .wrapContentSize(Alignment.Center)
            .size(CheckboxSize)
    ) {
        // Rounding down keeps the stroke on whole pixels; for example, 2dp at density 2.625 is
        // 5.25px, which becomes 5px.
        val strokeSize = floor(StrokeWidth.toPx())
        // Using the smaller side keeps the drawn box square, anchored at the top-left, even if the
        // canvas is not square.
        val checkboxSize = size.minDimension
        val canvasSize = Size(width = checkboxSize, height = checkboxSize)
        val checkboxRadius = CornerRadius(x = RadiusSize.toPx())
        fun drawBorder(borderColor: Color) {
            drawRoundRect(
                color = borderColor,
                size = canvasSize,
                cornerRadius = checkboxRadius,
                style = Stroke(
                    width = strokeSize
                )
            )
        }

        // The fill uses the border colour over the full square, so it hides the stroke drawn
        // first. The icon gets the box size minus one stroke on each side; for example, at density
        // 3 a 66px box with a 6px stroke gives a 54px icon.
        fun drawCheck() {
            drawRoundRect(
                color = boxColor,
                size = canvasSize,
                cornerRadius = checkboxRadius,
                style = Fill
            )

            drawIcon(
                checkboxSize = checkboxSize,
                targetSize = checkboxSize - (strokeSize * 2),
                painter = if (indeterminate) indeterminatePainter else checkmarkPainter,
                color = iconColor
            )
        }

        // The border is drawn in every state, so the Off state shows only this outline.
        drawBorder(borderColor = boxColor)

        if (checked || indeterminate) {
            drawCheck()
        }
    }
}

/**
 * The icon width is fixed to targetSize and its height follows the painter's intrinsic aspect
 * ratio. The offsets centre it in the square; for example, a 24x24 icon scaled to 54px inside a
 * 66px box is shifted by 6px on each axis.
 */
private fun DrawScope.drawIcon(
    checkboxSize: Float,
    targetSize: Float,
    painter: Painter,
    color: Color
) {
    val px = targetSize
    val size = Size(px, px / (painter.intrinsicSize.width / painter.intrinsicSize.height))
    val xDot = (checkboxSize - size.width) / 2
    val yDot = (checkboxSize - size.height) / 2
    translate(
        left = xDot,
        top = yDot
    ) {
        with(painter) {
            draw(size = size, colorFilter = ColorFilter.tint(color = color))
        }
    }
}

/**
 * Shows enabled checkboxes in the On, Indeterminate and Off states, left to right.
 */
@Preview("Checkbox")
@Composable
private fun NexusCheckboxPreview() {
    NexusTheme {
        Row {
            NexusDefaultCheckbox(
                checked = true,
                onCheckedChange = {},
                indeterminate = false,
                enabled = true
            )

            // The minus icon appears even though checked is false, because indeterminate decides
            // both the colours and the fill.
            NexusDefaultCheckbox(
                checked = false,
                onCheckedChange = {
                },
                indeterminate = true,
                enabled = true
            )
            NexusDefaultCheckbox(
                checked = false,
                onCheckedChange = {
                },
                indeterminate = false,
                enabled = true
            )
        }
    }
}

/**
 * Shows the same three states with enabled false, so the borders use the disabled colour while the
 * icon tint stays as in the enabled case.
 */
@Preview("Checkbox disabled")
@Composable
private fun NexusCheckboxDisablePreview() {
    NexusTheme {
        Row {
            NexusDefaultCheckbox(
                checked = true,
                onCheckedChange = {},
                indeterminate = false,
                enabled = false
            )

            NexusDefaultCheckbox(
                checked = false,
                onCheckedChange = {
                },
                indeterminate = true,
                enabled = false
            )
            NexusDefaultCheckbox(
                checked = false,
                onCheckedChange = {
                },
                indeterminate = false,
                enabled = false
            )
        }
    }
}
