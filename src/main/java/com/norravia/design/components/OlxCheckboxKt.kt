/*
 * A custom checkbox is drawn on a Canvas as an outlined rounded square. When it is checked or
 * indeterminate, a filled square and a tinted vector mark are drawn over it. Colours come from
 * CheckboxColors as State values and are unwrapped inside the draw block. Toggle handling and
 * checkbox semantics are attached only when a change callback is given; otherwise the box only
 * displays its state. The size constants set the box, its padding, border and corner radius.
 */
package com.norravia.design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.CheckboxColors
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import kotlin.math.floor

/**
 * The unbounded ripple has the same 22dp radius as the box side.
 */
private val RippleRadius = 22.dp
val CheckboxPadding = 2.dp
/**
 * With 2dp padding on each side, the whole control takes 26dp.
 */
val CheckboxSize = 22.dp
val BorderWidth = 2.dp
/**
 * Here this value is the corner radius of both drawn rectangles.
 */
val FocusRingWidth = 4.dp

@Composable
fun OlxCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    indeterminate: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    colors: CheckboxColors = OlxCheckboxDefaults.colors(),
) {

    // The state is built from checked and the indeterminate flag, which takes precedence.
    val toggleableState =
        if (indeterminate) ToggleableState.Indeterminate else ToggleableState(checked)

    // The border colour depends on both enabled and state, while the checkmark colour depends only
    // on state.
    val borderColor = colors
        .borderColor(
            enabled,
            toggleableState
        )

    val checkmarkColor = colors
        .checkmarkColor(
            toggleableState
        )

    // Both painters are made up front, so the draw block can choose either one without composing
    // anything.
    val checkMarkPainter =
        rememberVectorPainter(
            image = ImageVector
                .vectorResource(
                    id = IconResources
                        .olx_ic_checkbox_mark
                )
        )

    val indeterminatePainter =
        rememberVectorPainter(
            image = ImageVector
                .vectorResource(
                    id = IconResources
                        .olx_ic_checkbox_indeterminate
                )
        )

    val selectableModifier =
        if (onCheckedChange != null) {
            // The new value passed in is ignored and checked is inverted instead. An indeterminate
            // box with checked false therefore asks for true.
            Modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = RippleRadius
                ),
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onCheckedChange(!checked) }
            )
        } else {
            // No click handling and no Checkbox role are added here.
            Modifier
        }

    // Padding comes after toggleable, so the touch area includes it. wrapContentSize centres the
    // box, and requiredSize keeps it at 22dp whatever the parent allows.
    Canvas(
        modifier
            .then(selectableModifier)
            .padding(CheckboxPadding)
            .wrapContentSize(Alignment.Center)
            .requiredSize(CheckboxSize)
    ) {
        // The box is square, so its width is also its height.
        val checkboxSize = size.width
        val radius = FocusRingWidth.toPx()
        // The stroke is rounded down to whole pixels. For example, 2dp at density 2.625 is 5.25px,
        // which becomes 5px.
        val strokeWidth = floor(BorderWidth.toPx())

        drawRoundRect(
            color = CheckboxBorderColor(borderColor),
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius, radius),
            style = Stroke(strokeWidth)
        )

        // Drawn in the border colour, this fill blends with the outline into one solid square.
        if (checked || indeterminate) {

            drawRoundRect(
                color = CheckboxBorderColor(borderColor),
                size = Size(checkboxSize, checkboxSize),
                cornerRadius = CornerRadius(radius, radius)
            )

            // The mark stays clear of the border on both sides.
            drawCheckmarkPainter(
                size = checkboxSize,
                inset = strokeWidth * 2,
                painter =
                if (indeterminate) indeterminatePainter else checkMarkPainter,
                color = CheckmarkColor(checkmarkColor)
            )

        }
    }
}

fun CheckboxBorderColor(state: State<Color>): Color {
    // The State is read in the Canvas draw block, so the colour is taken when drawing.
    return state.value
}

fun CheckmarkColor(state: State<Color>): Color {
    return state.value
}

// Scales the painter to the inner width, keeping its aspect ratio, and centres it in the box.
fun DrawScope.drawCheckmarkPainter(
    size: Float,
    inset: Float,
    painter: Painter,
    color: Color,
) {

    // Worked example with a 22px box and inset 4: a 24x18 painter becomes 18 by 13.5. It is offset
    // 2px from the left and 4.25px from the top.
    val intrinsicSize = painter.intrinsicSize

    val calculatedSize = Size(
        width = (size - inset),
        height = (size - inset) /
                (intrinsicSize.width / intrinsicSize.height))

    // Despite the name, endOffset is the vertical offset that centres the height.
    val startOffset = (size - calculatedSize.width) / 2
    val endOffset = (size - calculatedSize.height) / 2

    translate(left = startOffset, top = endOffset) {
        // Painter.draw is an extension on DrawScope, so the painter must be in scope. The tint
        // filter repaints the whole vector in the given colour.
        with(painter) {
            draw(
                calculatedSize,
                colorFilter =
                ColorFilter
                    .tint(
                        color = color
                    )
            )
        }
    }
}
