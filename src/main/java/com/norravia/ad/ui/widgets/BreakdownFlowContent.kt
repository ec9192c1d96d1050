/*
 * Lays out the loaded delivery prices inside the FlowRow opened by AdDeliveryPrices: the final
 * delivery price, an optional total, a flexible spacer and an underlined breakdown link. The
 * caller supplies the FlowRowScope, and a click on the link passes the loaded costs back through
 * the optional callback.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import com.fixeads.olxportugal.R

/**
 * Holds one Loaded state and the click callback and keeps no state of its own, so AdDeliveryPrices
 * can build a new instance on every recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class BreakdownFlowContent(
    private val state: PricesState.Loaded,
    private val onBreakdownClick: ((DeliveryCosts) -> Unit)?
) {

    @Composable
    fun RenderContent(scope: FlowRowScope) {
        // with(scope) brings FlowRowScope into reach, so align and weight resolve on the modifiers
        // below.
        with(scope) {
            // A null deliveryPrice renders as empty text.
            Text(
                text = state.costs.deliveryPrice?.finalPrice ?: "",
                style = titleTextStyle.bold(),
            )

            // The summary line appears only when totalPrice is non-null, as the summary label
            // followed by a space and the total.
            state.costs.totalPrice?.let { deliveryCost ->
                Text(
                    text = "${stringResource(R.string.ad_page_checkout_price_summary)} $deliveryCost",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp),
                    style = captionTextStyle
                )
            }

            // Pushes the breakdown link to the end of the row
            Spacer(
                modifier = Modifier
                    .widthIn(min = 8.dp)
                    .weight(1f)
            )

            Text(
                text = stringResource(R.string.ad_page_checkout_price_breakdown_sheet_title),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp)
                    .clickable {
                        // With a null callback the link still reacts to taps but nothing is
                        // invoked. Otherwise the callback receives the full costs from the state.
                        onBreakdownClick?.invoke(state.costs)
                    },
                style = captionTextStyle.copy(
                    color = olxColors().text.link,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
