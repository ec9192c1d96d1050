/*
 * Draws a custom radio button as one stroked circle on a Canvas. Selection shows as the stroke
 * growing from 2 dp to 8 dp over 100 ms, not as a separate inner dot. Stroke width and radius
 * offset animate in step, so the ring's outer edge stays at the canvas edge. The color comes from
 * the supplied RadioButtonColors, and clicks are wired only when onClick is given.
 */
package com.norravia.design.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val RippleRadius = 24.dp
private val ContentPadding = 2.dp
private val Size: Dp = 24.dp
/**
 * This works out to 8 dp. With a 12 dp half-size, the selected ring spans from 4 dp to 12 dp out
 * from the center.
 */
private val SelectedStrokeWidth = Size / 3f
private val StrokeWidth = 2.dp

@Composable
fun OlxRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = OlxRadioButtonDefaults.colors()
) {
    val strokeWidth by animateDpAsState(
        targetValue = if (selected) SelectedStrokeWidth else StrokeWidth,
        animationSpec = tween(
            durationMillis = 100
        ),
        label = "strokeWidth"
    )
    val radiusStrokeOffset by animateDpAsState(
        targetValue = if (selected) SelectedStrokeWidth / 2 else StrokeWidth / 2,
        animationSpec = tween(
            durationMillis = 100
        ),
        label = "radiusStrokeOffset"
    )
    val color by colors.radioColor(enabled, selected)
    // With a null onClick, no selectable modifier, ripple or RadioButton role is added. The circle
    // is drawn but does not react to input.
    val selectableOnClickModifier = when (onClick) {
        null -> Modifier
        else -> Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(
                bounded = false,
                radius = RippleRadius
            ),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        )
    }
    // The click area wraps the padding: the 24 dp circle plus 2 dp padding on each side gives a 28
    // dp target.
    Canvas(
        modifier
            .then(selectableOnClickModifier)
            .wrapContentSize(Alignment.Center)
            .padding(ContentPadding)
            .size(Size)
    ) {
        drawRadioButton(
            color = color,
            strokeWidth = strokeWidth,
            radiusStrokeOffset = radiusStrokeOffset
        )
    }
}

private fun DrawScope.drawRadioButton(
    color: Color,
    strokeWidth: Dp,
    radiusStrokeOffset: Dp
) {
    val strokeWidthPx = strokeWidth.toPx()
    val canvasWidth = size.width
    val canvasHeight = size.height
    val canvasSize = size.minDimension
    // A Stroke is centered on its radius, so subtracting half the stroke width keeps the outer
    // edge on the canvas edge. Selected gives a radius of 12 - 4 = 8 dp with an 8 dp stroke.
    // Unselected gives 12 - 1 = 11 dp with a 2 dp stroke.
    val outerRadius = canvasSize / 2 - radiusStrokeOffset.toPx()
    val canvasCenter = Offset(canvasWidth / 2, canvasHeight / 2)
    drawCircle(
        color = color,
        radius = outerRadius,
        center = canvasCenter,
        style = Stroke(strokeWidthPx)
    )
}
