/*
 * Shows a shop's contact section: a bold heading, then a row with the address and a "show on map"
 * button on the left and a clickable map picture on the right. When the address is null, nothing
 * is drawn. The address text comes from AddressRow, which puts a location icon beside a bold first
 * line and a plain second line. The button and the map image both call the same onShowMapClick
 * callback, so either one triggers the same action.
 */
package com.norravia.listing.shops.ui.tabs.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import shopmodel.ShopContactModel.Address
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.clickableItem
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.body
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.title

@Composable
fun AddressRow(address: Address) {
    Row {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_location_thick),
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp)
        )
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = address.line1,
                style = title().bold()
            )
            Text(
                text = address.line2,
                style = body()
            )
        }
    }
}

@Composable
fun Map(onClick: () -> Unit) {
    // Only a static picture is shown here, not a live map. The test tag lets UI tests find and
    // click it.
    Image(
        painter = painterResource(DrawableIds.olx_ic_location_bg),
        contentDescription = "",
        modifier = Modifier.testTag("shop_contact_map").clickableItem(onClick)
    )
}

@Composable
fun ShopAddress(
    modifier: Modifier = Modifier,
    address: Address? = null,
    onShowMapClick: () -> Unit = {}
) {
    // A null address draws nothing at all, not even the heading or the button.
    address?.let {
        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(StringResources.contact),
                modifier = Modifier.padding(bottom = 16.dp),
                style = title().bold()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.height(IntrinsicSize.Max)
            ) {
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f)
                ) {
                    AddressRow(address)
                    // The Spacer takes the leftover height, which pins the button to the bottom of
                    // the column, level with the bottom of the map.
                    Spacer(Modifier.weight(1f))
                    tertiaryButton(
                        modifier = Modifier.testTag("shop_contact__map_button")
                            .padding(start = 16.dp),
                        text = stringResource(StringResources.show_on_map),
                        onClick = onShowMapClick
                    )
                }
                // This uses the same callback as the button above, so both start the same action.
                Map(onShowMapClick)
            }
        }
    }
}
