/*
 * Lays out the delivery filter chips in a wrapping row. The first chip opens the filter screen
 * through onFiltersClick. A second, selected chip appears only when the delivery status is not
 * All; it names that status and has a close icon that hands the status to onFilterRemoved. The
 * caller owns the Filters state and must pass updated filters for that chip to go away.
 */
package bulk.delivery.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.chip.ActionOutlineChip
import app.ui.chip.ChipComponent
import com.norravia.design.core.compose.getTokens
import com.norravia.myads.impl.bulk.actions.filters.Filters
import app.drawable.DrawableIds
import app.drawable.StringIds

/**
 * FlowRow is marked experimental in Compose foundation, which is why the opt-in is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ManageDeliveryFilters(
    filters: Filters,
    isDeliveryAdded: Boolean,
    onFiltersClick: () -> Unit,
    onFilterRemoved: (Filters.FilterOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // Chips wrap onto new lines when the row overflows. The 8dp horizontal spacing and each chip's
    // 8dp bottom padding keep the gaps even across and between rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ActionOutlineChip(
            text = stringResource(StringIds.bulk_delivery_filters_title),
            selected = false,
            onClick = onFiltersClick,
            modifier = Modifier
                .padding(bottom = 8.dp),
            trailingIcon = DeliveryFiltersComposables.lambdaTitle
        )

        // The label depends on isDeliveryAdded and on whether the status is Disabled. For example,
        // Disabled with isDeliveryAdded false picks bulk_delivery_filter_without_delivery, and any
        // other non-All status with true picks bulk_delivery_filter_with_delivery_added.
        if (filters.deliveryStatus != Filters.DeliveryStatus.All) {
            val labelIdEnabled = if (isDeliveryAdded)
                StringIds.bulk_delivery_filter_with_delivery_added
            else
                StringIds.bulk_delivery_filter_with_delivery
            val labelIdDisabled = if (isDeliveryAdded)
                StringIds.bulk_delivery_filter_with_delivery_not_added
            else
                StringIds.bulk_delivery_filter_without_delivery
            ChipComponent(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                text = AnnotatedString(stringResource(
                    if (filters.deliveryStatus == Filters.DeliveryStatus.Disabled) labelIdDisabled else labelIdEnabled
                )),
                selected = true,
                onClick = { },
                trailingIcon = {
                    val iconButtonModifier = Modifier.clickable(
                        onClick = { onFilterRemoved(filters.deliveryStatus) }
                    )
                    Icon(
                        painter = painterResource(DrawableIds.olx_ic_close_thick),
                        contentDescription = null,
                        modifier = iconButtonModifier,
                        tint = getTokens().colors().iconTint()
                    )
                }
            )
        }
    }
}
