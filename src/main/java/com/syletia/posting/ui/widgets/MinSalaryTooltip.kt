/*
 * Shows the minimal-salary message as a tooltip anchored to the top edge, with no close button and
 * one "got it" action that calls `onConfirmClick`. The caller's `MutableState` is handed straight
 * to `TooltipBox` as its visibility state.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.TooltipBox
import com.syletia.posting.ui.models.MinimalSalaryMessage
import app.drawable.StringResources

@Composable
fun MinSalaryTooltip(
    visibilityState: MutableState<Boolean>,
    message: MinimalSalaryMessage,
    onConfirmClick: () -> Unit
) {
    TooltipBox(
        anchorEdge = AnchorEdge.Top,
        visibilityState = visibilityState,
        showCloseButton = false,
        actionLabel = stringResource(id = StringResources.got_it),
        content = stringResource(message.textResId),
        onActionClick = { onConfirmClick() }
    )
}
