package com.norravia.design.components.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/*
 * A text tooltip with an action label, under the name the posting form calls (written from its caller, MinSalaryTooltip),
 * drawn by OlxTooltip.
 */
@Composable
fun TooltipBox(
    anchorEdge: AnchorEdge,
    visibilityState: MutableState<Boolean>,
    showCloseButton: Boolean,
    actionLabel: String,
    content: String,
    onActionClick: () -> Unit,
) = OlxTooltip(
    anchorEdge = anchorEdge,
    visibilityState = visibilityState,
    showCloseIcon = showCloseButton,
    message = content,
    actionText = actionLabel,
    onAction = onActionClick,
)
