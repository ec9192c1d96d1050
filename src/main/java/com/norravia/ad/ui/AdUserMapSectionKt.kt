/*
 * Draws a tappable location row for an ad: a leading pin icon, a text column, an optional accuracy
 * badge and a trailing map image. AdUserMapSection splits ad.location into a title and an area
 * line through formatLocation, which is imported under the alias titleAndArea. It then passes
 * ad.map coordinates to the caller's getDistanceText; a null result hides the distance line. The
 * isAccurateLocation flag controls both the AccurateLabel badge and which trailing image is drawn.
 */
package com.norravia.ad.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.currentOrThemeTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.ad.ui.formatLocation as titleAndArea

/**
 * Ad Map section with user input
 *
 * @param modifier Modifier for outer component
 * @param ad Minimal post object
 * @param getDistanceText Returns the distance text for the ad's coordinates, or null
 * @param onClick Ui click handler
 */
@Composable
fun AdUserMapSection(
    modifier: Modifier = Modifier,
    ad: Ad,
    isAccurateLocation: Boolean = false,
    getDistanceText: (latitude: Float, longitude: Float) -> String? = { _, _ -> null },
    onClick: (() -> Unit)? = null,
) {
    // IntrinsicSize.Min fixes the row height to its children's intrinsic height, so the
    // fillMaxSize column and Box below stretch to that height and the badge can sit at the row's
    // bottom edge.
    Row(
        modifier = modifier
            .clickable {
                // With no onClick the row still reacts to taps, but the tap does nothing.
                onClick?.invoke()
            }
            .padding(16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_location_thick),
            contentDescription = null
        )
        // weight(1f) gives the text column all the width left between the two images, which keeps
        // the trailing image at the row's end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
                .weight(1f),
        ) {
            // When the city name is null or empty, the area moves up into the title and the second
            // value is "", so the block below is skipped.
            val (locationTitle, currentAreaTitle) = ad.location.titleAndArea()
            Text(
                text = locationTitle,
                style = TypographyStyles.bold(OlxTypography.body1).copy(
                    color = LocalOlxColors.current.textPrimary
                ),
            )

            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart),
                ) {
                    // The distance line depends on this check too: a city with no district or
                    // region name shows neither an area line nor a distance.
                    if (currentAreaTitle.isNotEmpty()) {
                        Text(
                            text = currentAreaTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = OlxTypography.body2.copy(
                                color = LocalOlxColors.current.textPrimary
                            ),
                        )

                        // This runs on every recomposition. The default lambda returns null, so
                        // callers that pass nothing never get a distance line.
                        getDistanceText(
                            ad.map.latitude,
                            ad.map.longitude
                        )?.let {
                            Text(
                                text = stringResource(StringResources.simple_user_location_template, it),
                                modifier = Modifier.padding(top = 16.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = OlxTypography.body2.copy(
                                    color = LocalOlxColors.current.textSecondary
                                ),
                            )
                        }
                    }
                }
                if (isAccurateLocation) {
                    // The badge shares the Box with the text column and is pinned to its
                    // bottom-left, while the text stays pinned to the top.
                    AccurateLabel(Modifier.align(Alignment.BottomStart))
                }
            }
        }

        // The trailing image swaps to its accurate variant under the same flag that shows the
        // badge.
        Image(
            painter = painterResource(id = if (isAccurateLocation) DrawableIds.olx_ic_accurate_location_bg else DrawableIds.olx_ic_location_bg),
            contentDescription = null
        )
    }
}

/**
 * Returns the title and the area line; when there is no city name the area becomes the title.
 */
fun AdLocation.formatLocation(): Pair<String, String> {
    // Builds the pair from the city, district and region names. For example, city "A" with an
    // empty district and region "R" gives ("A", "R"). No city with district "D" gives ("D", "").
    // With every name missing the result is ("", ""), and the title Text then renders empty.
    val locationTitle = city?.name
    val areaTitle = district?.name?.takeIf { it.isNotEmpty() }
        ?: region?.name?.takeIf { it.isNotEmpty() }
        ?: ""
    return if (locationTitle.isNullOrEmpty()) areaTitle to "" else locationTitle to areaTitle
}

@Composable
fun AccurateLabel(
    modifier: Modifier
) {
    // A small pill: the surface colour is painted behind a 16dp rounded shape before the inner
    // padding is applied, so the padding sits inside the coloured area.
    Row(
        modifier = modifier
            .background(
                color = currentOrThemeTokens.background.surface,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_target),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp),
            tint = currentOrThemeTokens.icon.blue
        )
        // The text is limited to one line at a 10sp size, and longer translations are cut with an
        // ellipsis rather than wrapping the pill.
        Text(
            text = stringResource(StringResources.accurate_location),
            modifier = Modifier
                .padding(start = 8.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = OlxTypography.caption.copy(
                color = currentOrThemeTokens.text.grey,
                fontSize = 10.sp,
            ),
        )
    }
}
