/*
 * Renders a titled horizontal strip of related-ad cards with Jetpack Compose, plus a preview
 * filled with sample data. OlxRelatedAds draws the spec title as a bold header, then a LazyRow
 * that turns each RelatedAd into an AdGridCard. Each card gets the ad's first photo link, its
 * reformatted creation time and its favourite state from the supplied KeyValueStore, and that
 * store is also passed into every card. A tap sends the tapped ad back to the caller through the
 * optional selection listener.
 */
package com.norravia.motors_parts_module.impl.view.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import app.widget.KeyValueStore

import com.norravia.motors_parts_module.domain.entities.City
import com.norravia.motors_parts_module.domain.entities.Location
import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.domain.entities.RelatedServicePhoto
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.DateFormatter
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec

/**
 * Carries no colour; the header copies it and adds MaterialTheme.colors.onBackground, so the
 * colour comes from the theme in effect where it is drawn.
 */
val headerTextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)

/**
 * With the default empty ads list, only the header and the two spacers are drawn.
 * onFavoriteListener has no default, so every caller must pass it, even if only as null.
 */
@Composable
internal fun OlxRelatedAds(
    widgetSpec: WidgetSpec,
    ads: List<RelatedAd> = arrayListOf(),
    onWidgetItemSelectedListener: ((RelatedAd) -> Unit)? = null,
    onFavoriteListener: KeyValueStore?
) {
    Column {
        Text(
            text = widgetSpec.title,
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
            style = headerTextStyle.copy(color = MaterialTheme.colors.onBackground),
        )
        val listState = rememberLazyListState()
        // One formatter serves every card, and each createdTime goes through it with the ISO and
        // DD_MONTH_YEAR constants.
        val dateFormatter = DateFormatter()
        LazyRow(
            state = listState,
        ) {
            // This leading 12dp matches the header's 12dp start padding, so the first card lines
            // up with the title text.
            item {
                Spacer(modifier = Modifier.width(12.dp))
            }
            // No key is given, so rows are keyed by position, and ads with the same id, like the
            // preview's three "id_1" entries, do not clash.
            items(ads) { ad: RelatedAd ->
                val context = LocalContext.current
                // This is null when the ad has no photos.
                val url = ad.photos.firstOrNull()?.link
                // If the store is null, isFavorite falls back to false. If the selection listener
                // is null, a click does nothing.
                AdGridCard(
                    adId = ad.id,
                    modifier = Modifier
                        .width(160.dp),
                    titleText = ad.title,
                    imageUrl = url,
                    dateText = dateFormatter.formatDate(
                        ad.createdTime,
                        DateFormatter.ISO,
                        DateFormatter.DD_MONTH_YEAR
                    ),
                    priceText = ad.price,
                    isFavorite = onFavoriteListener?.isFavorite(ad.id) ?: false,
                    onClick = { onWidgetItemSelectedListener?.invoke(ad) },
                    onFavoriteListener = onFavoriteListener
                )
            }
            // This 8dp trailing spacer gives the last card a gap from the row's end when scrolled
            // fully.
            item {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * Needs a non-empty ads list, because first() throws on an empty one. Only that first string is
 * loaded, at a fixed 160dp square.
 */
@Composable
private fun AdContent(text: String, ads: List<String>) {
    AsyncImage(
        model = ads.first(),
        contentDescription = null,
        modifier = Modifier.size(160.dp)
    )
    Text(text = text)
}

@Composable
@Preview
internal fun PreviewOlxRelatedAds() {
    // All three samples share one id and use non-ISO createdTime strings. No selection listener is
    // passed, so clicks do nothing.
    OlxRelatedAds(
        widgetSpec = WidgetSpec(
            title = "Header Text"
        ),
        ads = listOf(
            RelatedAd(
                id = "id_1",
                title = "Title",
                price = "123",
                createdTime = "Other Date",
                location = Location(city = City("Some Random City")),
                photos = listOf(RelatedServicePhoto(link = "https://ireland.apollo.olxcdn.com/v1/files/on4ekabr3p0g1-PL/image;s=304x258"))
            ),
            RelatedAd(
                id = "id_1",
                title = "Title",
                price = "1234",
                createdTime = "Date",
                location = Location(city = City("Some Random City")),
                photos = listOf(RelatedServicePhoto(link = "https://ireland.apollo.olxcdn.com/v1/files/on4ekabr3p0g1-PL/image;s=304x258"))
            ),
            RelatedAd(
                id = "id_1",
                title = "Title",
                price = "123",
                createdTime = "Some Date",
                location = Location(city = City("Some Random City")),
                photos = listOf(RelatedServicePhoto(link = "https://ireland.apollo.olxcdn.com/v1/files/on4ekabr3p0g1-PL/image;s=304x258"))
            )
        ),
        onWidgetItemSelectedListener = null,
        onFavoriteListener = object : KeyValueStore {
            // The sample store ignores writes.
            override fun store(adId: String) {

            }

            // It also reports every ad as not favourite, so the preview shows every card unmarked.
            override fun isFavorite(adId: String): Boolean {
                return false
            }
        }
    )
}
