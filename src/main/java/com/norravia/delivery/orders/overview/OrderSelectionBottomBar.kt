package com.norravia.delivery.orders.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.getTokens
import delivery.R

/**
 * Bottom bar that displays how many orders are currently selected
 * along with buttons to confirm or reject selection for these orders.
 *
 * @param count Number how many orders are currently selected.
 * @param onConfirmSelection Called on "Confirm order selection" button click.
 * @param onRejectSelection Called on "Reject order selection" button click.
 */
@Composable
fun OrderSelectionBottomBar(
    count: Int,
    onConfirmSelection: () -> Unit,
    onRejectSelection: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is set before the padding, so the padded margin is painted as well and the
    // bar shows no gap around its buttons.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .background(getTokens().background.primary)
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            )

    ) {
        // count is passed as the format argument, so the label text changes with the number of
        // selected orders, for example showing 3 when three orders are picked.
        primaryIconButton(
            text = stringResource(
                id = R.string.dlv_dop_manage_bulk_orders_confirm_order_selection,
                count
            ),
            onClick = onConfirmSelection,
            enabled = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The reject label takes the same count argument, so both buttons always show the same
        // number.
        secondaryButtonWithLeadingContent(
            text = stringResource(
                id = R.string.dlv_dop_manage_bulk_orders_reject_order_selection,
                count
            ),
            onClick = onRejectSelection,
            enabled = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
