/*
 * Draws a bordered card that breaks down a seller's commission from top to bottom: a localized
 * title and description, the item price, the fixed-fee label and its amount, the rate on its own
 * row, and the net amount in bold. Each amount is one of the four strings in SellerTakeRateData.
 * Labels come from string resources. Only the info icon takes input, and it passes taps to the
 * caller's onSTRInfoClick. Two dividers split the card into the item price, the fee and rate, and
 * the total.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.body2
import com.norravia.design.core.compose.typography.body2Bold
import com.norravia.design.core.compose.typography.body3

import resources.R

/**
 * Shows the seller's commission breakdown. Amounts from SellerTakeRateData are displayed exactly as
 * given, with no formatting here.
 */
@Composable
fun SellerTakeRateSummary(
    takeRateData: SellerTakeRateData,
    onSTRInfoClick: () -> Unit
) {
    // Padding is applied before the border, so the 16dp top gap sits outside the drawn outline
    // rather than inside the card; the hairline border follows the 4dp rounded corners.
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .border(
                BorderStroke(Dp.Hairline, olxColors.border.subdued),
                RoundedCornerShape(4.dp)
            )
    ) {
        // Title and description use start and end padding of 16dp, which matches the rows below so
        // all text shares one left edge.
        Text(
            text = stringResource(R.string.delivery_ua_str_commission_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            style = body2Bold
        )

        Text(
            text = stringResource(R.string.delivery_ua_str_commission_description),
            modifier = Modifier
                .padding(16.dp, 8.dp, 16.dp, 8.dp),
            style = body3.copy(color = olxColors.text.standard)
        )

        // SpaceBetween pushes the label to the start and the price to the end, so both stay at the
        // card's edges for any length of text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.delivery_ua_summary_item),
                style = body2.copy(color = olxColors.text.standard)
            )
            Text(
                text = takeRateData.itemPrice,
                style = body2.copy(color = olxColors.text.standard)
            )
        }

        // The divider is inset by the same 16dp as the rows, so it does not touch the border.
        OlxDivider(modifier = Modifier.padding(horizontal = 16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding comes before clip and clickable, so the 8dp gap next to the label is
            // not part of the tap target, which is only the 24dp circle. Clipping to CircleShape
            // ahead of clickable keeps the press ripple round. With a null contentDescription the
            // icon gets no spoken label.
            Icon(
                painter = painterResource(id = R.drawable.olx_ic_info_shape),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(CircleShape)
                    .size(24.dp)
                    .clickable(onClick = onSTRInfoClick)
            )
            Text(
                text = stringResource(R.string.delivery_ua_take_rate_fixed_fee_label),
                style = body2.copy(color = olxColors.text.standard)
            )
            // This row has three children, so a weighted Spacer is used instead of SpaceBetween:
            // it keeps the fee label beside the icon and pushes the fee amount to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = takeRateData.takeRatePrice,
                style = body2.copy(color = olxColors.text.standard)
            )
        }

        // The rate (takeRate) gets its own row under the fee label, so it wraps freely and is not
        // squeezed beside the fee.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp, 16.dp, 12.dp)
        ) {
            // The rate has no label of its own and relies on the fee label in the row above.
            Text(
                text = takeRateData.takeRate,
                style = body2.copy(color = olxColors.text.standard)
            )
        }

        OlxDivider(modifier = Modifier.padding(horizontal = 16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both texts of the total row use the strong color and bold weight, which sets the net
            // amount apart from the standard-colored rows above.
            Text(
                text = stringResource(R.string.delivery_payment_screen_summary),
                style = body2.copy(color = olxColors.text.strong, fontWeight = FontWeight.Bold)
            )

            Text(
                text = takeRateData.netPrice,
                style = body2.copy(color = olxColors.text.strong, fontWeight = FontWeight.Bold)
            )
        }
    }
}
