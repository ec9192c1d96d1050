/*
 * Renders one ad listing as a grid card. The overload that takes an Ad turns it into display
 * strings and flags through the formatter and checker helpers, then hands them to the overload
 * that takes plain values. That overload wraps AdContent in a clickable Card, with an optional
 * new-ad tag above it. AdContent draws an image box with corner overlays. Below it, a padded
 * column shows the title and favorite icon, then an optional badge, price, fee label, location and
 * subtitle.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.isKnownFeeState
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.ads.AdStatusChecker
import quanoto.label.BtrLabel as QuanoTo
import th.AdPriceFormatter
import th.AdTileTracker

/**
 * Every argument is already display-ready, so no Ad is needed here. btr defaults to NotRequested,
 * while onBtrClick has no default, so each caller must decide how a fee click is handled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdGridCard(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    hasImage: Boolean = false,
    badge: String? = null,
    subtitle: String = "",
    location: String = "",
    price: String? = null,
    priceDetail: String? = null,
    isFavorite: Boolean = false,
    isDelivery: Boolean = false,
    isPromoted: Boolean = false,
    isNewOnList: Boolean = false,
    btr: BtrResult? = BtrResult.NotRequested.INSTANCE,
    onClick: () -> Unit = {},
    onFavoriteClick: () -> Unit = {},
    onBtrClick: () -> Unit,
) {
    // The test tag is appended to the caller's modifier, so the caller's sizing and padding are
    // kept. The whole card surface fires onClick, and elevation is zero.
    Card(
        onClick = onClick,
        modifier = modifier.testTag("adListing_adGridCard"),
        elevation = 0.dp,
    ) {
        Column {
            // The tag is shown only for ads flagged new on the list and spans the full card width
            // above the content.
            if (isNewOnList) {
                NewAdTag(modifier = Modifier.fillMaxWidth())
            }

            AdContent(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                backgroundColor = backgroundColor,
                imageUrl = imageUrl,
                hasImage = hasImage,
                badge = badge,
                subtitle = subtitle,
                location = location,
                price = price,
                priceDetail = priceDetail,
                isFavorite = isFavorite,
                isDelivery = isDelivery,
                isPromoted = isPromoted,
                btr = btr,
                onFavoriteClick = onFavoriteClick,
                onBtrClick = onBtrClick
            )
        }
    }
}

/**
 * Builds the card from an Ad. The Ad-typed click callbacks are wrapped in no-argument lambdas that
 * capture this ad.
 */
@Composable
fun AdGridCard(
    modifier: Modifier = Modifier,
    ad: Ad,
    isFavorite: Boolean = false,
    isCompact: Boolean,
    onClick: (Ad) -> Unit = {},
    onFavoriteClick: (Ad) -> Unit = {},
    hidePriceDetail: Boolean = false,
    btr: BtrResult?,
    onBtrClick: (ad: Ad, btr: BtrFee) -> Unit,
) {
    // LocalContext is a composition local, so it is read here in composable scope; getPriceUnit
    // below needs it.
    val context = LocalContext.current
    // hasImage is always true here, so the photo URL is always passed on. backgroundColor is not
    // passed and stays Unspecified. When hidePriceDetail is true, priceDetail becomes null and
    // PriceLabel gets no secondary text.
    AdGridCard(
        modifier = modifier,
        title = ad.title,
        imageUrl = AdTileTracker.photoUrl(ad, scale = PhotoSize.Scale.MULTI_COLUMN),
        hasImage = true,
        badge = AdStatusChecker.getStateLabel(ad),
        subtitle = AdTileTracker.formatSubtitle(ad, isCompact),
        location = ad.location.formatLocation(),
        price = AdPriceFormatter.formatPrice(ad),
        priceDetail = if (!hidePriceDetail) AdStatusChecker.getPriceUnit(ad, context) else null,
        isFavorite = isFavorite,
        isDelivery = AdStatusChecker.isRockDeliveryAvailable(ad),
        isPromoted = ad.isPromoted,
        isNewOnList = ad.isNewOnList,
        btr = btr,
        onClick = { onClick(ad) },
        onFavoriteClick = { onFavoriteClick(ad) },
        onBtrClick = {
            // Only a buyer take rate fee can be opened
            val quanoTo = btr as? BtrFee
            if (quanoTo != null) {
                // The lambda checks the btr value captured when it was built. If btr is null,
                // NotRequested or any other non-fee result, a tap does nothing.
                onBtrClick.invoke(ad, quanoTo)
            }
        }
    )
}

/**
 * Lays out the image area and the text column. onFavoriteClick and onBtrClick are forwarded
 * unchanged to the icon and the fee label.
 */
@Composable
private fun AdContent(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    hasImage: Boolean = false,
    badge: String? = null,
    subtitle: String = "",
    location: String = "",
    price: String? = null,
    priceDetail: String? = null,
    isFavorite: Boolean = false,
    isDelivery: Boolean = false,
    isPromoted: Boolean = false,
    btr: BtrResult?,
    onFavoriteClick: () -> Unit = {},
    onBtrClick: () -> Unit,
) {
        Column(
            modifier = modifier
        ) {

            // The background color fills the box behind the image. Children are drawn in order, so
            // the overlays below sit on top of the image.
            Box(
                modifier = Modifier.background(backgroundColor)
            ) {

                // takeIf drops the URL when hasImage is false. For example, imageUrl "a" with
                // hasImage false passes null.
                AdImage(
                    modifier = Modifier.fillMaxWidth().testTag("ad_grid_card_image"),
                    url = imageUrl.takeIf { hasImage }
                )

                // Pinned to the bottom-right corner of the image, inset by 8dp.
                if (isDelivery) {
                    DeliveryIcon(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp)
                    )
                }

                // Pinned to the bottom-left corner of the image with no inset.
                if (isPromoted) {
                    PromotedLabel(modifier = Modifier.align(Alignment.BottomStart))
                }
            }
            Column(modifier = Modifier.padding(8.dp)) {
                Row(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth()
                ) {
                    // weight(1f) gives the title the width left over after the fixed-size favorite
                    // icon, and long titles wrap to at most two lines.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        maxLines = 2,
                        style = OlxTypography.titleStyle().copy(color = getTokens().textColors().primary())
                    )
                    // Modifier order matters here. A 32dp size with 8dp padding leaves a 16dp
                    // icon, and the offset then shifts it 4dp right and 4dp up toward the card
                    // corner.
                    FavoriteIcon(
                        modifier = Modifier
                            .size(32.dp)
                            .padding(8.dp)
                            .offset(x = 4.dp, y = -4.dp),
                        onClick = onFavoriteClick,
                        fav = isFavorite
                    )
                }

                // The badge appears only when a state label was supplied.
                if (badge != null) {
                    AdBadge(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = badge
                    )
                }

                // The price row is skipped entirely when price is null, and priceDetail may still
                // be null inside it.
                if (price != null) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PriceLabel(
                            priceText = price,
                            secondaryText = priceDetail
                        )
                    }
                }
                // The fee label is always composed, even when btr is null. The true value is
                // passed by position between named arguments.
                QuanoTo(
                    btrResult = btr,
                    modifier = Modifier.padding(top = 4.dp, end = 3.dp),
                    true,
                    onClick = onBtrClick
                )
                // The 8dp gap is added only when a price is shown or isKnownFeeState accepts btr.
                if (price != null || isKnownFeeState(btr)) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
                // An empty location, which is the default, hides this line.
                if (location.isNotEmpty()) {
                    Text(
                        text = location,
                        modifier = Modifier.padding(top = 4.dp),
                        style = OlxTypography.captionStyle().copy(color = getTokens().textColors().secondary())
                    )
                }
                // An empty subtitle is skipped just like location.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = OlxTypography.captionStyle().copy(color = getTokens().textColors().secondary())
                    )
                }
            }

        }
}
