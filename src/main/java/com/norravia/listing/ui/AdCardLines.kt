package com.norravia.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.captionStyle

/**
 * One line of the compact card's details (the ad's date, its warranty), on one line in the secondary text colour.
 */
@Composable
fun AdInfoLine(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = captionStyle.copy(color = olxTokens.text.secondary)
    )
}

/**
 * The compact card's chips in a row, one AdChip each.
 */
@Composable
fun AdChips(chips: List<String>) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        chips.forEach { AdChip(it) }
    }
}
