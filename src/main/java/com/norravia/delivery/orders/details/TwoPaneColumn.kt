/*
 * Shows a map of name/value pairs as a vertical list of rows, with the name at the start of each
 * row and the value at the end. TwoPaneColumn walks the entries in the map's iteration order,
 * hands each pair to TwoPaneRow and draws a divider between neighbouring rows. Colors come from
 * the design tokens through getTokens().
 */
package com.norravia.delivery.orders.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle

@Composable
fun TwoPaneColumn(
    values: Map<String, String>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // An empty map yields an empty Column with no rows and no dividers.
        values.entries.forEachIndexed { index, entry ->
            TwoPaneRow(
                name = entry.key,
                value = entry.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
            )

            // Divider only between rows, not after the last one
            if (index < values.size - 1) {
                // With three entries, only indices 0 and 1 are less than 2, so two dividers are
                // drawn.
                Divider(
                    color = getTokens().borderColors.divider
                )
            }
        }
    }
}

@Composable
fun TwoPaneRow(name: String, value: String, modifier: Modifier = Modifier) {
    // SpaceBetween pushes the two texts to opposite ends, and Top alignment keeps them level at
    // the top if one wraps.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        Text(
            text = name,
            style = bodyTextStyle.copy(color = getTokens().textColors.label)
        )
        Text(
            text = value,
            style = bodyTextStyle.copy(color = getTokens().textColors.value)
        )
    }
}
