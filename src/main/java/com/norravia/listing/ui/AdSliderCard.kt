package com.norravia.listing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult

/*
 * The grid card in the form the ad page's sliders call it (AdsSlider): the field card with the
 * short description, the item's condition and the date under the title, and the professional-seller
 * label under the card for a shop's ad.
 */
@Composable
fun AdGridCard(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    isOlxDelivery: Boolean,
    shortDescription: String,
    date: String,
    location: String,
    itemName: String,
    price: String?,
    isFavourite: Boolean,
    isRoom: Boolean,
    isPromoted: Boolean,
    btr: BtrResult?,
    onClick: () -> Unit,
    onFavourite: () -> Unit,
    onInfoClick: () -> Unit,
) {
    Column(modifier = modifier) {
        AdGridCard(
            title = title,
            imageUrl = imageUrl,
            hasImage = imageUrl != null,
            badge = itemName.ifEmpty { null },
            subtitle = listOf(shortDescription, date).filter { it.isNotEmpty() }.joinToString("\n"),
            location = location,
            price = price,
            isFavorite = isFavourite,
            isDelivery = isOlxDelivery,
            isPromoted = isPromoted,
            btr = btr,
            onClick = onClick,
            onFavoriteClick = onFavourite,
            onBtrClick = onInfoClick,
        )
        if (isRoom) {
            ProfessionalSeller(modifier = Modifier.padding(horizontal = 8.dp))
        }
    }
}
