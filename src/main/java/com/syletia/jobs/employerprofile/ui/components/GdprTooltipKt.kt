/*
 * Shows a tooltip anchored at its top edge with the GDPR message and a single okay button whose
 * tap calls onDismissClick, while visibility follows the caller's MutableState.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.OlxTooltip
import resources.R

@Composable
fun GdprTooltip(
    visibilityState: MutableState<Boolean>,
    onDismissClick: () -> Unit
) {
    // No close icon is shown, and this lambda never writes visibilityState, so hiding the tooltip
    // is up to the caller.
    OlxTooltip(
        anchorEdge = AnchorEdge.Top,
        visibilityState = visibilityState,
        showCloseIcon = false,
        actionText = stringResource(R.string.okay),
        message = stringResource(postad.R.string.gdpr_tooltip),
        onAction = {
            onDismissClick()
        }
    )
}
