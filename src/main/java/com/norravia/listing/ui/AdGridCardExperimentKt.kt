/*
 * Renders one ad as a grid card in Compose. adGridCardView reads an Ad, derives its display
 * strings and flags through the imported helpers, binds each Ad-taking callback to that ad as a
 * no-argument lambda, and passes everything to adGridCardExperimentView. That view draws a
 * clickable Card with an optional new-ad tag above adContentView, which lays out the image with
 * its overlays and then a padded column of title, badge, price, fee info, seller logo, location
 * and subtitle. Clicks travel back the same way: the card, favourite icon, fee label and seller
 * logo call the bound lambdas, which hand the ad to the caller's callbacks.
 */
package com.norravia.listing.ui

import th.AdPriceFormatter.formatPrice as adPrice
import th.AdTileTracker.formatSubtitle as adSubtitle
import th.AdTileTracker.photoUrl
import app.ads.AdStatusChecker.getStateLabel as adBadgeText
import app.ads.AdStatusChecker.getPriceUnit as adOldPrice
import app.ads.AdStatusChecker.isRockDeliveryAvailable as isDeliveryAvailable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import quanoto.label.BtrLabel as BuyerTakeRateInfo
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.isKnownFeeState as isBtrVisible
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle

/**
 * These empty functions are the default click handlers below, so a caller that leaves out a
 * handler gets a click that does nothing.
 */
private fun noOpFirst(): Unit = Unit

private fun noOpSecond(): Unit = Unit

private fun noOpThird(): Unit = Unit

private fun noOpFourth(): Unit = Unit

private fun noOpFifth(): Unit = Unit

/**
 * Stateless card: the whole Card is the click target for onAdClick, while onBtrClick has no
 * default and must always be supplied; btrResult, which may be null, is passed on to adContentView
 * unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun adGridCardExperimentView(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    hasImage: Boolean = false,
    badge: String? = null,
    subtitle: String = "",
    location: String = "",
    price: String? = null,
    oldPrice: String? = null,
    isFavorite: Boolean = false,
    isDelivery: Boolean = false,
    isPromoted: Boolean = false,
    isNewOnList: Boolean = false,
    btrResult: BtrResult? = BtrResult.NotRequested.INSTANCE,
    onBtrClick: () -> Unit,
    onAdClick: () -> Unit = { noOpFirst() },
    onFavoriteClick: () -> Unit = { noOpSecond() },
    isBusiness: Boolean = false,
    sellerLogo: String? = null,
    onSellerClick: () -> Unit = { noOpThird() }
) {
    Card(
        modifier = modifier.testTag("adListing_adGridCard"),
        onClick = onAdClick,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Being the first child of the Column, the tag sits above the image and pushes the
            // rest of the card down when isNewOnList is true.
            if (isNewOnList) {
                NewAdTag(modifier = Modifier.fillMaxWidth())
            }
            adContentView(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                backgroundColor = backgroundColor,
                imageUrl = imageUrl,
                hasImage = hasImage,
                badge = badge,
                subtitle = subtitle,
                location = location,
                price = price,
                oldPrice = oldPrice,
                isFavorite = isFavorite,
                isDelivery = isDelivery,
                isPromoted = isPromoted,
                btrResult = btrResult,
                onBtrClick = onBtrClick,
                onFavoriteClick = onFavoriteClick,
                isBusiness = isBusiness,
                sellerLogo = sellerLogo,
                onSellerClick = onSellerClick
            )
        }
    }
}

/**
 * Maps an Ad onto the card's parameters. isFeatured drives the favourite icon and isExpanded
 * drives isBusiness, so the seller logo appears only when isExpanded is true. hasImage is always
 * true here, so the url from photoUrl always reaches AdImage.
 */
@Composable
internal fun adGridCardView(
    modifier: Modifier = Modifier,
    ad: Ad,
    isFeatured: Boolean = false,
    isCompactMode: Boolean,
    onFirstAction: (Ad) -> Unit = { ignoreAdClick(it) },
    onSecondAction: (Ad) -> Unit = { ignoreFavoriteClick(it) },
    isLoading: Boolean = false,
    quanoTo: BtrResult?,
    onBtrClick: (Ad, BtrFee) -> Unit,
    isExpanded: Boolean,
    onSelected: (Ad) -> Unit = { ignoreSellerClick(it) }
) {
    val context = LocalContext.current
    val title = ad.title
    val imageUrl = photoUrl(ad, PhotoSize.Scale.MULTI_COLUMN)
    val badge = adBadgeText(ad)
    val subtitle = adSubtitle(ad, isCompactMode)
    val location = ad.location.formatLocation()
    val price = adPrice(ad)
    // While isLoading is true the secondary price text is null, so PriceLabel gets only the main
    // price; otherwise adOldPrice is read with the Context taken from LocalContext.
    val oldPrice = if (isLoading) {
        null
    } else {
        adOldPrice(ad, context)
    }
    val isPromoted = ad.isPromoted
    val isNewOnList = ad.isNewOnList
    val isDelivery = isDeliveryAvailable(ad)
    val sellerLogo = ad.user.logo
    // Each lambda captures this ad and this quanoTo, so a click reports the ad the card was drawn
    // for; the fee click goes through invokeOfferAction, which may drop it.
    adGridCardExperimentView(
        modifier = modifier,
        title = title,
        imageUrl = imageUrl,
        hasImage = true,
        badge = badge,
        subtitle = subtitle,
        location = location,
        price = price,
        oldPrice = oldPrice,
        isFavorite = isFeatured,
        isDelivery = isDelivery,
        isPromoted = isPromoted,
        isNewOnList = isNewOnList,
        btrResult = quanoTo,
        onBtrClick = { invokeOfferAction(onBtrClick, ad, quanoTo) },
        onAdClick = { invokeAdAction(onFirstAction, ad) },
        onFavoriteClick = { invokeAdCallback(onSecondAction, ad) },
        isBusiness = isExpanded,
        sellerLogo = sellerLogo,
        onSellerClick = { invokeAdContactCallback(onSelected, ad) }
    )
}

/**
 * Default handlers that accept the ad and discard it.
 */
private fun ignoreAdClick(ad: Ad) {}

private fun ignoreFavoriteClick(ad: Ad) {}

private fun ignoreSellerClick(ad: Ad) {}

/**
 * Each of these three forwards the ad unchanged to the given callback.
 */
private fun invokeAdAction(onClick: (Ad) -> Unit, ad: Ad) {
    onClick(ad)
}

private fun invokeAdCallback(callback: (Ad) -> Unit, ad: Ad) {
    callback(ad)
}

private fun invokeAdContactCallback(callback: (Ad) -> Unit, ad: Ad) {
    callback(ad)
}

// Only a fee result is forwarded; any other result is ignored.
private fun invokeOfferAction(onBtrClick: (Ad, BtrFee) -> Unit, ad: Ad, btrResult: BtrResult?) {
    // The as? cast yields null both for a null result and for any result that is not a BtrFee,
    // such as NotRequested, and the return then leaves without calling onBtrClick.
    val fee = btrResult as? BtrFee ?: return
    onBtrClick(ad, fee)
}

/**
 * Draws the body in two parts: an image box whose background shows behind the image, then a column
 * with 8dp padding holding the text rows in a fixed top-to-bottom order.
 */
@Composable
private fun adContentView(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Unspecified,
    imageUrl: String? = null,
    hasImage: Boolean = false,
    badge: String? = null,
    subtitle: String = "",
    location: String = "",
    price: String? = null,
    oldPrice: String? = null,
    isFavorite: Boolean = false,
    isDelivery: Boolean = false,
    isPromoted: Boolean = false,
    btrResult: BtrResult?,
    onBtrClick: () -> Unit,
    onFavoriteClick: () -> Unit = { noOpFourth() },
    isBusiness: Boolean = false,
    sellerLogo: String? = null,
    onSellerClick: () -> Unit = { noOpFifth() }
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Later children of the Box are drawn above the image, so the delivery icon and promoted
        // label sit over its bottom-end and bottom-start corners.
        Box(
            modifier = Modifier.background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            AdImage(
                modifier = Modifier.fillMaxWidth().testTag("ad_grid_card_image"),
                url = imageUrl.takeIf { hasImage }
            )
            if (isDelivery) {
                DeliveryIcon(modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp))
            }
            if (isPromoted) {
                PromotedLabel(modifier = Modifier.align(Alignment.BottomStart))
            }
        }
        Column(modifier = Modifier.padding(8.dp)) {
            Row(modifier = Modifier.padding(bottom = 4.dp).fillMaxWidth()) {
                // The weight gives the title all width left over after the favourite icon, and the
                // text wraps to at most two lines.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    maxLines = 2,
                    style = titleTextStyle.copy(color = olxTheme().colors.textPrimary)
                )
                FavoriteIcon(
                    modifier = Modifier.size(32.dp).padding(8.dp).offset(4.dp, (-4).dp),
                    fav = isFavorite,
                    onClick = onFavoriteClick
                )
            }
            if (badge != null) {
                AdBadge(modifier = Modifier.padding(vertical = 4.dp), text = badge)
            }
            // The price row shows only when price is non-null; an oldPrice with no price is never
            // displayed.
            if (price != null) {
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PriceLabel(priceText = price, secondaryText = oldPrice)
                }
            }
            // Called on every draw with the raw btrResult, including null.
            BuyerTakeRateInfo(
                modifier = Modifier.padding(top = 4.dp, end = 3.dp),
                btrResult = btrResult,
                isSafetyFreeShown = true,
                onClick = onBtrClick
            )
            // An 8dp gap follows when either the price row or a visible fee is present; with price
            // null and isBtrVisible false there is no gap and the next element follows directly.
            if (price != null || isBtrVisible(btrResult)) {
                Spacer(modifier = Modifier.size(8.dp))
            }
            // This spacer adds to the one above, so a business card that also shows a price gets
            // 16dp before the seller logo.
            if (isBusiness) {
                Spacer(modifier = Modifier.size(8.dp))
                SellerBusinessLogo(logoUrl = sellerLogo, onClick = onSellerClick)
            }
            // An empty location or subtitle is skipped; the subtitle has no top padding, so it
            // sits right under the location.
            if (location.isNotEmpty()) {
                Text(
                    text = location,
                    modifier = Modifier.padding(top = 4.dp),
                    style = bodyTextStyle.copy(color = olxTheme().colors.textSecondary)
                )
            }
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, style = bodyTextStyle.copy(color = olxTheme().colors.textSecondary))
            }
        }
    }
}
