package com.norravia.design.components.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

/*
 * The tooltip under the names the profile's sections call (written from their callers): a text
 * tooltip on OlxTooltip, and its style in a colour with rounded corners. OlxTooltip always draws
 * its arrow, so showArrow asks for what it does.
 */

@Composable
fun Tooltip(
    anchorEdge: AnchorEdge,
    visibilityState: MutableState<Boolean>,
    style: TooltipStyle,
    showArrow: Boolean,
    text: String,
) = OlxTooltip(anchorEdge = anchorEdge, visibilityState = visibilityState, style = style, message = text)

/** The tooltip at an offset from its anchor, with a message and an action (the dashboard's basic-info card). */
@Composable
fun Tooltip(
    anchorEdge: AnchorEdge,
    visibilityState: MutableState<Boolean>,
    style: TooltipStyle,
    anchorPosition: DpOffset,
    hasArrow: Boolean,
    message: String,
    actionText: String,
    onActionClick: () -> Unit,
) = OlxTooltip(anchorEdge, visibilityState, style, anchorPosition, message = message, actionText = actionText, onAction = onActionClick)

@Composable
fun tooltipStyle(backgroundColor: Color, cornerRadius: Dp): TooltipStyle =
    rememberTooltipStyle(color = backgroundColor, cornerRadius = cornerRadius)
