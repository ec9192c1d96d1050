/*
 * Draws one saved search as a flat card with a header row holding a search icon and the title, or
 * a spacer when there is no title, plus a close icon. Below it come a line of details, a badge
 * counting new items, and a message when the search is not valid. A click anywhere on the card
 * calls onItemClick. The close icon and the message both get onRemove. All values come from the
 * caller; only the details text and the icon's interaction source are remembered.
 */
package com.norravia.listing.favorites.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import coreicons.search
import icons.CoreIcons
import icons.NavigationIcons
import navigationicons.close
import res.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedSearchItem(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String? = null,
    onItemClick: () -> Unit = {},
    onRemove: () -> Unit = {},
    details: Map<String, String> = emptyMap(),
    newItemsCount: Int = 0,
    isValid: Boolean = true,
) {
    // RectangleShape and zero elevation make the card flat. The clickable Card overload is the one
    // that needs the experimental opt-in above.
    Card(
        onClick = onItemClick,
        modifier = modifier,
        shape = RectangleShape,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // An empty title is handled the same as null. The check also smart-casts title to
                // String for the Text below.
                if (!title.isNullOrEmpty()) {
                    // The 16 dp icon with 3.5 dp above and below takes 23 dp of height.
                    Icon(
                        imageVector = CoreIcons.search,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 3.5.dp)
                            .size(16.dp),
                    )

                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        style = TypographyStyles.resolve(OlxTypography.titleStyle()),
                    )
                } else {
                    // The weighted spacer still pushes the close icon to the row's end when there
                    // is no title.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }

                // The size is set before clickable and padding, so the tap and ripple area is the
                // full 24 dp, while the glyph is drawn in the inner 16 dp. The unbounded ripple
                // may spread past that box.
                Icon(
                    imageVector = NavigationIcons.close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = onRemove
                        )
                        .padding(4.dp)
                )
            }

            // Keyed on the details
            val detailsText = remember(details) {
                // joinToString uses ", " as its separator, so {"Rooms": "2", "Floor": "3"} becomes
                // "Rooms: 2, Floor: 3" in the map's iteration order. An empty map gives "".
                details.entries.joinToString { (key, value) -> "$key: $value" }
            }

            // A search of words alone has no details: no empty line is drawn for it.
            if (detailsText.isNotEmpty()) {
                Text(
                    text = detailsText,
                    style = OlxTypography.bodyStyle()
                        .copy(color = OlxTheme.tokens.text.primary)
                )
            }

            // Zero and negative counts both show the no-new-items text.
            val hasNewItems = newItemsCount > 0

            val badgeColor = if (hasNewItems) {
                OlxTheme.tokens.highlight.background
            } else {
                OlxTheme.tokens.background.surface
            }

            val badgeText = if (hasNewItems) {
                // The count is capped at 1000 both for choosing the plural form and for the number
                // shown, so 2500 is shown as 1000.
                val shownCount = newItemsCount.coerceAtMost(1000)
                pluralStringResource(R.plurals.newItems, shownCount, shownCount)
            } else {
                stringResource(R.string.no_new_items)
            }

            // The background sits between the two paddings: the 4 dp top gap stays uncoloured, and
            // the 16/8 dp inner padding is filled with badgeColor.
            Text(
                text = badgeText.uppercase(),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .background(
                        color = badgeColor,
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = TypographyStyles.resolve(OlxTypography.bodyStyle()),
            )

            // onRemove is passed on here as well, so this message gets the same callback as the
            // close icon.
            if (!isValid) {
                InvalidSavedSearchMessage(onRemove)
            }
        }
    }
}
