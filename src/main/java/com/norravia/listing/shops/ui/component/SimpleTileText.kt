/*
 * Draws one text with vertical padding in the library typography style, taken either from an ad
 * list section header or from a plain string.
 */
package com.norravia.listing.shops.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.shops.ui.tabs.adlist.AdListItem

@Composable
fun SimpleTileText(item: AdListItem.SectionHeaderItem){
    SimpleTileText(stringResource(id = item.titleRes))
}


@Composable
fun SimpleTileText(text: String) {
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = text,
        style = TypographyStyles.library(LocalTextStyle.current)
    )
}
