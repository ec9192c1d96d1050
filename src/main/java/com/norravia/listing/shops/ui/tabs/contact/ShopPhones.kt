/*
 * Lays out phone numbers in a wrapping grid with at most two per row, each under a localized label
 * in the design tokens' label color. An empty list draws nothing. Otherwise each number is drawn
 * by PhoneNumberWithLabel inside FlowRow. That function is declared on FlowRowScope so it can use
 * weight. The opt-in is needed because FlowRow is an experimental layout API.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package com.norravia.listing.shops.ui.tabs.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.body

@Composable
fun FlowRowScope.PhoneNumberWithLabel(phoneNumber: String) {
    // The weight splits a row's width evenly between its numbers. A number alone on the last row
    // takes the full width.
    Column(modifier = Modifier.weight(1f)) {
        Text(
            text = stringResource(StringResources.phone_number),
            modifier = Modifier.padding(bottom = 2.dp),
            style = body().copy(color = getTokens().textColors.label)
        )
        // The number is shown exactly as given, with no formatting.
        Text(phoneNumber)
    }
}

@Composable
fun ShopPhones(phoneNumbers: List<String>) {
    if (phoneNumbers.isNotEmpty()) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2,
        ) {
            phoneNumbers.forEach { phoneNumber ->
                PhoneNumberWithLabel(phoneNumber)
            }
        }
    }
}
