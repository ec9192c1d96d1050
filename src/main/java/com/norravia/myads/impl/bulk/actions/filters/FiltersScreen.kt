/*
 * Renders the bulk delivery filter panel: a pair of delivery status chips and an apply button.
 * FiltersScreen keeps a local, saveable copy of the status, seeded from the incoming Filters, and
 * passes it down to DeliveryStatusFilter. Each chip tap is reported for tracking first and then
 * changes only that local copy. The caller gets a new Filters only when apply is pressed, so
 * leaving without applying drops the change.
 */
package com.norravia.myads.impl.bulk.actions.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.Chip
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.DesignTypography
import com.fixeads.olxportugal.R

/**
 * Stateless: the chip selection comes only from status, and each click passes the tapped value up
 * to onStatusChange, which decides the new state. With All, neither chip is selected.
 */
@Composable
internal fun DeliveryStatusFilter(
    status: Filters.DeliveryStatus,
    onStatusChange: (Filters.DeliveryStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(id = R.string.bulk_delivery_delivery_status_filter),
            style = DesignTypography.filterTitle(),
        )

        Spacer(modifier = Modifier.padding(vertical = 4.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal weights split the row width evenly between the two chips.
            Chip(
                text = stringResource(id = R.string.bulk_delivery_delivery_status_on),
                selected = status == Filters.DeliveryStatus.Enabled,
                onClick = { onStatusChange(Filters.DeliveryStatus.Enabled) },
                modifier = Modifier.weight(1f),
            )
            Chip(
                text = stringResource(id = R.string.bulk_delivery_delivery_status_off),
                selected = status == Filters.DeliveryStatus.Disabled,
                onClick = { onStatusChange(Filters.DeliveryStatus.Disabled) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
internal fun FiltersScreen(
    filters: Filters,
    onUpdateFilters: (Filters) -> Unit,
    onTrackDeliveryStatus: ((Filters.DeliveryStatus) -> Unit),
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the choice across recomposition and activity recreation. Its initial
    // value is read only once, so a later change to filters does not reset it.
    val deliveryStatus = rememberSaveable { mutableStateOf(filters.deliveryStatus) }

    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Example: with Enabled selected, tapping On sets All and tapping Off sets Disabled. The
        // weight with fill set to true makes the filter take the remaining height, which pushes
        // the button to the bottom.
        DeliveryStatusFilter(
            status = deliveryStatus.value,
            onStatusChange = {
                onTrackDeliveryStatus(it)
                // Selecting the already selected option resets the filter to All
                deliveryStatus.value =
                    if (it == deliveryStatus.value) Filters.DeliveryStatus.All else it
            },
            modifier = Modifier.weight(1f, true),
        )

        Box(
            modifier = Modifier.background(tokens.colors.background),
            contentAlignment = Alignment.Center
        ) {
            // This is the only place the local selection leaves the screen, wrapped in a new
            // Filters.
            OlxButtons.primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                text = stringResource(id = R.string.bulk_delivery_filters_apply),
                onClick = {
                    onUpdateFilters(Filters(deliveryStatus = deliveryStatus.value))
                },
            )
        }
    }
}
