/*
 * Renders the breakdown as a Compose column: a bold title, then one PriceRow per cost that is
 * present, then a close button.
 */
package com.norravia.ad.quanoto.ui.breakdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.delivery.checkout.FormattedAdCosts

/**
 * The price breakdown sheet of an ad bought with delivery: the item, the buyer protection fee and
 * the delivery, each as charged, then the total; closing it calls [onClose].
 */
@Composable
fun adDeliveryPriceBreakdownContent(onClose: () -> Unit, modifier: Modifier, costs: FormattedAdCosts) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.price_breakdown_title), fontWeight = FontWeight.Bold)
        // Each row is left out when its cost is null, so a breakdown without delivery simply has
        // no delivery row.
        costs.itemPrice?.let { PriceRow(stringResource(R.string.price_breakdown_item), it) }
        // The protection and delivery costs are objects; their finalPrice string is what is shown.
        costs.servicePrice?.let { PriceRow(stringResource(R.string.price_breakdown_protection), it.finalPrice) }
        costs.deliveryPrice?.let { PriceRow(stringResource(R.string.price_breakdown_delivery), it.finalPrice) }
        // Only the total is drawn bold.
        costs.totalPrice?.let { PriceRow(stringResource(R.string.price_breakdown_total), it, bold = true) }
        TextButton(onClick = onClose) { Text(stringResource(R.string.price_breakdown_close)) }
    }
}

@Composable
private fun PriceRow(label: String, price: String, bold: Boolean = false) {
    // bold sets the weight of both texts, the label and the price alike.
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    // SpaceBetween pushes the label to the start edge and the price to the end edge of the
    // full-width row.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontWeight = weight)
        Text(price, fontWeight = weight)
    }
}
