/*
 * Shows one ad as a clickable card for a grid. AdGridCard wraps AdContent in a Material Card.
 * AdContent stacks an AdImage area over a padded text block holding a title row with a
 * FavoriteIcon, then optional condition, price, location and date rows. AdImage loads the picture
 * through Coil and resizes its own box from the loaded image's size. The favorite state is not
 * held here: the icon only mirrors the isFavorite value passed in, and a tap just hands adId to
 * onFavoriteListener, so the caller must supply the new isFavorite value.
 */
package com.norravia.motors_parts_module.impl.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.motors_parts_module.impl.DrawableResources
import app.widget.KeyValueStore
import com.norravia.design.core.compose.typography.captionTextStyle
import typography.priceTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import typography.withColor

// region AdGridCardPreview
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdGridCard(
    adId: String,
    modifier: Modifier = Modifier,
    titleText: String = "",
    imagePlaceholderColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    imageSquareRatio: Boolean = false,
    conditionText: String? = null,
    dateText: String = "",
    locationText: String = "",
    priceText: String? = null,
    previousPriceText: String? = null,
    isFavorite: Boolean = false,
    onClick: () -> Unit = {},
    onFavoriteListener: KeyValueStore? = null,
) {
    // The Card's onClick makes the whole card tappable, and the 4dp horizontal padding spaces
    // neighbouring grid cells; zero elevation draws no shadow.
    Card(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 4.dp),
        elevation = 0.dp
    ) {
        Column {
            // A width fraction of 1.0f fills the card's full width, the same as a plain
            // fillMaxWidth.
            AdContent(
                adId = adId,
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                titleText = titleText,
                imagePlaceholderColor = imagePlaceholderColor,
                imageUrl = imageUrl,
                imageSquareRatio = imageSquareRatio,
                conditionText = conditionText,
                dateText = dateText,
                locationText = locationText,
                priceText = priceText,
                previousPriceText = previousPriceText,
                isFavorite = isFavorite,
                onFavoriteListener = onFavoriteListener
            )
        }
    }
}

@Composable
private fun AdContent(
    adId: String,
    modifier: Modifier = Modifier,
    titleText: String = "",
    imagePlaceholderColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    imageSquareRatio: Boolean = false,
    conditionText: String? = null,
    dateText: String = "",
    locationText: String = "",
    priceText: String? = null,
    previousPriceText: String? = null,
    isFavorite: Boolean = false,
    onFavoriteListener: KeyValueStore? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Image box filled with the placeholder color
        Box(
            modifier = Modifier
                .background(color = imagePlaceholderColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The image gets the full width so that its aspectRatio modifier can derive the height
            // from that width.
            AdImage(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = imageUrl,
                imageSquareRatio = imageSquareRatio
            )
        }

        Column(
            modifier = Modifier.padding(all = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Title row
            Row(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //Title
                Text(
                    modifier = Modifier.weight(1.0f),
                    text = titleText,
                    maxLines = 2,
                    style = titleTextStyle
                )

                // When onFavoriteListener is null, the safe call makes a tap do nothing. Because
                // size comes before padding, the 32dp box leaves 16dp for the icon, and the offset
                // nudges it 4dp right and 4dp up toward the card corner.
                FavoriteIcon(
                    onClick = {
                        onFavoriteListener?.store(adId)
                    },
                    isFavorite =  isFavorite,
                    modifier = Modifier
                        .size(size = 32.dp)
                        .padding(all = 8.dp)
                        .offset(x = 4.dp, y = (-4).dp)
                )
            }

            //Condition label
            conditionText?.let {
                // The outer let already rules out null, so conditionText is smart-cast to String
                // here.
                AdConditionBadge(
                    modifier = Modifier.padding(vertical = 4.dp),
                    condition = conditionText
                )
            }

            // The previous price is only reachable through this branch, so a previousPriceText
            // without a priceText is never shown.
            priceText?.let {
                //Price and Previous price label
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // PriceLabel emits two bare Text nodes with no container of its own, so they
                    // become children of this Row and are laid out side by side with an 8dp gap.
                    PriceLabel(
                        priceText = priceText,
                        previousPriceText = previousPriceText
                    )
                }
            }

            //City label
            if (locationText.isNotEmpty()) {
                // Both location and date default to an empty string, so leaving either argument
                // out hides its line entirely.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = locationText,
                    style = captionTextStyle
                )
            }

            //Date label
            if (dateText.isNotEmpty()) {
                // Unlike the location line, the date has no top padding, so it sits directly under
                // the location.
                Text(
                    text = dateText,
                    style = captionTextStyle
                )
            }
        }
    }
}

@Composable
@Preview
private fun AdGridCardPreview() {
    // The long title exercises the two-line limit on the title, and imageSquareRatio = true shows
    // the cropped square image mode.
    AdGridCard(
        modifier = Modifier.fillMaxWidth(),
        adId = "some.id",
        titleText = "Samsung Galaxy S22 with the latest Android OS and a very long ad title to test",
        imagePlaceholderColor = Color.LightGray,
        imageUrl = null,
        imageSquareRatio = true,
        conditionText = "Brand New",
        dateText = "Feb 3, 2022",
        locationText = "Pasig City",
        priceText = "900$",
        previousPriceText = "1000$",
        isFavorite = false,
        onClick = {},
        onFavoriteListener = null
    )
}
// endregion

// region AdImage
@Composable
fun AdImage(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    imageSquareRatio: Boolean = false
) {
    // The ratio starts at 1.0f, so the box is square until a load finishes. Because it is
    // remembered, the value survives recomposition, and it is only read when imageSquareRatio is
    // false.
    var loadedAspectRatio by remember { mutableStateOf(1.0f) }
    // The request is rebuilt on every recomposition, and the error drawable is what Coil shows
    // when the load fails.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .error(DrawableResources.olx_ic_x_noimg)
        .build()

    // In square mode the image is cropped to a fixed 1:1 box. Otherwise it is fitted into a box
    // whose ratio comes from the loaded image. For example, a 1200x600 image gives 2.0, which is
    // clamped to 1.4285715 and letterboxed, while a 300x600 image gives 0.5, raised to 0.6666667.
    // A zero height gives Infinity, which is clamped to the maximum. A NaN ratio, from 0/0 or an
    // unspecified intrinsic size, fails the > 0 test and falls back to 1.0f.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        contentScale = if (imageSquareRatio) ContentScale.Crop else ContentScale.Fit,
        modifier = modifier.aspectRatio(if (imageSquareRatio) 1.0f else loadedAspectRatio),
        onSuccess = {
            val size = it.painter.intrinsicSize
            // Keep the loaded image's ratio within bounds, falling back to square
            val aspectRatio = (size.width / size.height).takeIf { ratio ->
                ratio > 0.0f
            }?.coerceIn(minimumValue = 0.6666667f, maximumValue = 1.4285715f)

            loadedAspectRatio = aspectRatio ?: 1.0f
        },
        onError = { loadedAspectRatio = 1.0f },
    )
}
// endregion

// region FavoriteIcon
@Composable
fun FavoriteIcon(onClick: () -> Unit, isFavorite: Boolean = false, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The button carries the "Follow" label itself, and the inner Icon has a null description, so
    // accessibility services read a single labelled button rather than an unlabelled image.
    IconButton(
        modifier = modifier.semantics(mergeDescendants = false) {
            role = Role.Button
            contentDescription = "Follow"
        },
        onClick = onClick
    ) {
        // A filled drawable marks a favorite and the thick outline marks the non-favorite state;
        // both are resolved with painterResource on each recomposition.
        Icon(
            painter = painterResource(
                id = if (isFavorite) DrawableResources.olx_ic_like_filled else DrawableResources.olx_ic_like_thick,
            ),
            contentDescription = null
        )
    }
}
// endregion

// region PriceLabel
@Composable
fun PriceLabel(
    priceText: String,
    previousPriceText: String? = null
) {
    //Price label
    Text(
        text = priceText,
        style = priceTextStyle.withColor(MaterialTheme.colors.primary)
    )

    //Previous price label
    previousPriceText?.let {
        // The previous price uses the plain caption style, so it reads as secondary next to the
        // primary-coloured price.
        Text(
            text = previousPriceText,
            style = captionTextStyle
        )
    }
}
// endregion

// region AdConditionBadge
@Composable
fun AdConditionBadge(
    modifier: Modifier = Modifier,
    condition: String
) {
    // The caller's modifier is applied first, so spacing passed in (4dp vertical from AdContent)
    // stays outside the badge. Clipping before background gives the black fill rounded corners,
    // and padding after background keeps the inner space black around the text.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = Color.Black)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = condition,
            style = captionTextStyle
        )
    }
}
// endregion
