/*
 * Shows a tooltip popup beside anchor content and animates it in and out. NexusTooltipBox turns
 * the anchor padding and theme spacings from dp into whole pixels, builds a position provider from
 * them, and passes everything to TooltipImpl. TooltipImpl drives a Boolean transition from
 * tooltipState.isVisible and keeps the Popup composed while either end of that transition is true,
 * so the exit animation can finish before the popup leaves. The same coroutine scope and state are
 * used for outside-click and back-press dismissal and for the scope the anchor content runs in. A
 * generic cartesianProduct helper closes the file.
 */
package com.norravia.nexus.tooltip

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import com.norravia.nexus.foundations.composetheme.NexusTheme

import kotlinx.coroutines.launch

@Preview
@Composable
private fun NexusTooltipBoxPreview() {
    NexusTheme {
        NexusTooltipBox(
            parameters = buildNexusTooltipParameters(
                alignment = NexusTooltipAlignment.MIDDLE,
                placement = NexusTooltipPlacement.BOTTOM,
                dismissOnClickOutside = true,
                maxWidth = 200.dp,
            ),
            tooltipContent = { Text(text = "This is tooltip") },
        ) {
            Button(
                onClick = {},
                modifier = Modifier.tooltipAnchor(),
            ) {
                Text(text = "Show tooltip")
            }
        }
    }
}

@Suppress("FunctionNaming")
@Composable
fun NexusTooltipBox(
    modifier: Modifier = Modifier,
    parameters: NexusTooltipParameters,
    color: Color = NexusTheme.colors.globalColors.backgroundBrandPrimary,
    shape: Shape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp),
    tooltipState: NexusTooltipState = remember { NexusTooltipState() },
    tooltipContent: @Composable () -> Unit,
    content: @Composable NexusTooltipScope.() -> Unit,
) {
    val density = LocalDensity.current

    // roundToPx rounds to the nearest whole pixel, so the provider works in integer offsets: 8.dp
    // at density 2.0 gives 16.
    val anchorSpacePx = with(density) { parameters.anchorPadding.roundToPx() }
    val tooltipContentSpacePx = with(density) {
        NexusTheme.units.themeSpacingsUnits.space20.valueType.dp.roundToPx()
    }
    val tooltipArrowSize = with(density) {
        NexusTheme.units.themeSpacingsUnits.space4.valueType.dp.roundToPx()
    }
    val tooltipArrowPadding = with(density) {
        NexusTheme.units.themeSpacingsUnits.space2.valueType.dp.roundToPx()
    }

    // The remember has no keys, so the provider keeps the pixel values, placement and alignment
    // from the first composition; later changes to parameters or density do not reach it.
    val tooltipPositionProvider = remember {
        NexusTooltipPositionProvider(
            anchorSpacePx,
            parameters.placement,
            parameters.alignment,
            tooltipContentSpacePx,
            tooltipArrowSize,
            tooltipArrowPadding,
        )
    }
    TooltipImpl(
        tooltipContent = tooltipContent,
        tooltipPositionProvider = tooltipPositionProvider,
        modifier = modifier,
        tooltipState = tooltipState,
        parameters = parameters,
        color = color,
        shape = shape,
        content = content,
    )
}

@Composable
private fun TooltipImpl(
    tooltipContent: @Composable () -> Unit,
    tooltipPositionProvider: PopupPositionProvider,
    modifier: Modifier,
    tooltipState: NexusTooltipState,
    parameters: NexusTooltipParameters,
    color: Color,
    shape: Shape,
    content: @Composable NexusTooltipScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Built once, so the anchor content always gets a scope bound to this coroutine scope and this
    // state instance.
    val tooltipScope = remember { getTooltipScope(scope, tooltipState) }
    val tooltipPaneDescription = "TooltipPaneDescription"

    Box(
        modifier = modifier
            .background(NexusTheme.colors.miscColors.globalTransparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // targetState follows isVisible at once, while currentState only changes after the
        // animation settles; the condition below depends on that gap.
        val transition = updateTransition(
            targetState = tooltipState.isVisible,
            label = "Tooltip transition",
        )
        // When isVisible turns false, targetState becomes false but currentState stays true until
        // the 75 ms exit ends, so the popup stays up to fade and shrink. When it turns true,
        // targetState is true at once, so the popup appears before the enter animation runs.
        if (transition.currentState || transition.targetState) {
            Popup(
                popupPositionProvider = tooltipPositionProvider,
                onDismissRequest = {
                    if (tooltipState.isVisible) {
                        // The isVisible check avoids launching a second dismiss when the popup
                        // asks again during its exit animation; dismiss runs in the composition's
                        // coroutine scope, not inside the callback.
                        scope.launch { tooltipState.dismiss() }
                    }
                },
                properties = PopupProperties(
                    focusable = parameters.focusable,
                    dismissOnBackPress = parameters.dismissOnBackPress,
                    dismissOnClickOutside = parameters.dismissOnClickOutside,
                ),
            ) {
                // The Surface itself is transparent and gives only size limits, animation,
                // semantics and elevation; the tooltip colour and shape are passed on to
                // ArrowsAroundTooltipContent.
                Surface(
                    modifier = modifier
                        .sizeIn(
                            minWidth = NexusTooltipDefaults.tooltipMinWidth,
                            minHeight = NexusTooltipDefaults.tooltipMinHeight,
                            maxWidth = parameters.maxWidth,
                        )
                        .animateTooltip(transition) // Add entry animation and handle the visibility.
                        .semantics(mergeDescendants = false) {
                            paneTitle = tooltipPaneDescription
                        },
                    color = NexusTheme.colors.miscColors.globalTransparent,
                    tonalElevation = parameters.elevation,
                    shadowElevation = parameters.elevation,
                ) {
                    ArrowsAroundTooltipContent(
                        parameters,
                        color,
                        shape,
                        tooltipContent = tooltipContent
                    )
                }
            }
        }
        // The anchor content is placed after the popup in the Box and runs with tooltipScope as
        // its receiver.
        tooltipScope.content()
    }
}

/**
 * composed is needed because animateFloat is a composable call, so each use site gets its own
 * animation state from the shared transition.
 */
private fun Modifier.animateTooltip(transition: Transition<Boolean>) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "animateTooltip"
        properties["transition"] = transition
    }
) {
    // Entering takes 150 ms and leaving 75 ms; the scale runs between 0.8 and 1, so a hidden
    // tooltip starts at 80% of its size.
    val scale by transition.animateFloat(transitionSpec = {
        if (false isTransitioningTo true) {
            // Dismissed to shown
            tween(durationMillis = 150, easing = LinearOutSlowInEasing)
        } else {
            // Shown to dismissed
            tween(durationMillis = 75, easing = LinearOutSlowInEasing)
        }
    }, label = "tooltip transition: scaling") {
        if (it) 1f else 0.8f
    }
    // Alpha uses the same timings with linear easing, going from fully transparent at 0 to opaque
    // at 1.
    val alpha by transition.animateFloat(transitionSpec = {
        if (false isTransitioningTo true) {
            // Dismissed to shown
            tween(durationMillis = 150, easing = LinearEasing)
        } else {
            // Shown to dismissed
            tween(durationMillis = 75, easing = LinearEasing)
        }
    }, label = "tooltip transition: alpha") {
        when (it) {
            true -> 1f
            else -> 0f
        }
    }
    // graphicsLayer scales around the layer's centre by default, so the tooltip grows from its
    // middle rather than from a corner.
    graphicsLayer(
        scaleX = scale,
        scaleY = scale,
        alpha = alpha,
    )
}

/**
 * Creates a cartesian product of two arrays, e.g.
 *
 * A = [a, b]
 * B = [1, 2, 3]
 * A × B = [(a, 1), (a, 2), (a, 3), (b, 1), (b, 2), (b, 3)]
 */
fun <T, U> Array<T>.cartesianProduct(other: Array<U>): List<Pair<T, U>> {
    // The result holds this.size × other.size pairs, so it is empty if either array is empty.
    val newList = mutableListOf<Pair<T, U>>()
    for (element1 in this) {
        // The outer loop runs over the receiver, so pairs are grouped by the receiver's element:
        // with A = [a, b], a's three pairs come before b's.
        newList.addAll(other.map { element1 to it })
    }
    return newList
}
