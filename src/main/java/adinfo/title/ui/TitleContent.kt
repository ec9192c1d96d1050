/*
 * Lays out an ad's header as a row, with a left column stacking the date, the title and the tag
 * badges, and a logo on the right. All values come in as parameters and go straight to the item
 * composables. Only the logo reports clicks, through onLogoClick, which does nothing by default.
 */
package adinfo.title.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jobad.adinfo.AdDateItem
import jobad.adinfo.AdLogoItem
import jobad.adinfo.AdTagsItem
import jobad.adinfo.AdTitleItem

@Composable
fun TitleContent(
    adDate: String,
    adTitle: String,
    logoUrl: String?,
    isFeatured: Boolean,
    isHighlighted: Boolean,
    isNew: Boolean?,
    onLogoClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier.padding(start= 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The column has weight 3 against the logo's weight 1. After padding, it gets three
        // quarters of the row width and the logo gets one quarter.
        Column(
            modifier = Modifier
                .weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AdDateItem(date = adDate)
            AdTitleItem(title = adTitle)
            // isNew is nullable and is passed through unchanged.
            AdTagsItem(isFeatured, isHighlighted, isNew)
        }
        AdLogoItem(
            modifier = Modifier.weight(1f),
            name = logoUrl,
            onLogoClick = onLogoClick
        )
    }
}
