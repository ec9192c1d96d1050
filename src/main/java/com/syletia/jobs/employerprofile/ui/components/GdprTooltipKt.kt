package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.Tooltip
import resources.R

/**
 * Tooltip anchored on its top edge. It has no close button, so the primary action is the only way
 * for the user to dismiss it.
 */
@Composable
fun GdprTooltip(
    visibilityState: MutableState<Boolean>,
    onDismissClick: () -> Unit
) {
    Tooltip(
        anchorEdge = AnchorEdge.Top,
        show = visibilityState,
        showCloseButton = false,
        primarAction = stringResource(R.string.okay),
        supportiveText = stringResource(R.string.post_jobs_ad_gdpr_tooltip),
        primaryActionHandler = {
            onDismissClick()
        }
    )
}
