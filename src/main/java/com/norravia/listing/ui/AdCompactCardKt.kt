/*
 * Renders one listing ad as a compact card with the image on the left and text on the right.
 * AdCompactCard turns an Ad into ready-made strings, flags and a parameter map, then passes only
 * those plain values to AdCompactCardContent. AdCompactCardContent wraps them in a clickable Card
 * with an optional promoted label, and AdContent lays out the row. Click callbacks are closed over
 * the Ad at the top level, so the inner composables never see the Ad itself. The image box's
 * height comes from the row's own measured height, kept in composition state.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.isKnownFeeState as isBtrVisible
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.BodyStyle
import com.norravia.design.core.compose.typography.TitleStyle
import app.ads.AdStatusChecker.getSpecializations as adChips
import app.ads.AdStatusChecker.getWarrantyLabel as adDetails
import app.ads.AdStatusChecker.getPriceUnit as adPriceNote
import th.AdTileTracker.formatSubtitle as adSubtitle
import app.drawable.DrawableIds
import params.KeyParams
import params.buildParamMap
import listing.tiles.CompactCardImageMinHeight
import quanoto.label.BtrLabel as BtrFeeLabel
import th.adDescription
import th.adExtraParams
import th.AdTileTracker.photoUrl as adImageUrl
import th.AdPriceFormatter.formatPrice as adPrice

/**
 * Builds every display value except the parameter map again on each recomposition. The `onClick`,
 * `onFavoriteClick` and `onBtrClick` lambdas are wrapped here so they always receive the same `ad`
 * this card was built from.
 */
@Composable
fun AdCompactCard(
    modifier: Modifier = Modifier,
    ad: Ad,
    isFavorite: Boolean = false,
    onClick: (Ad) -> Unit = {},
    onFavoriteClick: (Ad) -> Unit = {},
    hidePriceNote: Boolean = false,
    isSecondary: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrFee) -> Unit
) {
    val context = LocalContext.current
    val title = ad.title
    val imageUrl = adImageUrl(ad, PhotoSize.Scale.MULTI_COLUMN)
    val subtitle = adSubtitle(ad, true)
    val details = adDetails(ad, context)
    val description = adDescription(ad, isSecondary)
    val location = ad.location.cityName.orEmpty()
    val price = adPrice(ad)
    // When `hidePriceNote` is true the price-note helper is not called at all, and null is passed
    // down instead.
    val priceNote = if (!hidePriceNote) adPriceNote(ad, context) else null
    val isNew = ad.isNewOnList
    val isPromoted = ad.isPromoted
    // The parameter map is cached by `ad.id` only. A new Ad with the same id but different key
    // params or extra params reuses the old map until the id changes.
    val params = remember(ad.id) { ad.buildParamMap(context, ad.keyParams + adExtraParams(ad, context)) }
    val isBusiness = ad.isBusiness
    val chips = adChips(ad, context)

    AdCompactCardContent(
        modifier = modifier,
        title = title,
        imageUrl = imageUrl,
        subtitle = subtitle,
        details = details,
        description = description,
        location = location,
        price = price,
        priceNote = priceNote,
        isFavorite = isFavorite,
        isBusiness = isBusiness,
        isNew = isNew,
        isPromoted = isPromoted,
        btrResult = btrResult,
        params = params,
        onClick = { onClick(ad) },
        onFavoriteClick = { onFavoriteClick(ad) },
        chips = chips,
        onBtrClick = {
            val btr = btrResult
            val fee = btr as? BtrFee
            if (fee == null) {
                // Ignore click unless the BTR result is a fee
            } else {
                // Forwards the click only when the `btrResult` captured in this composition is a
                // `BtrFee`. Any other result, including null, makes the click do nothing.
                onBtrClick(ad, fee)
            }
        }
    )
}

/**
 * The opt-in is needed for the Material `Card` overload that takes `onClick`. `btrResult` defaults
 * to `NotRequested`, but AdCompactCard always passes its own value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AdCompactCardContent(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Transparent,
    imageUrl: String? = null,
    subtitle: String? = null,
    details: String? = null,
    description: String = "",
    location: String = "",
    price: String? = null,
    priceNote: String? = null,
    isFavorite: Boolean = false,
    isBusiness: Boolean = false,
    isNew: Boolean = false,
    isPromoted: Boolean = false,
    btrResult: BtrResult? = BtrResult.NotRequested.INSTANCE,
    params: Map<String, KeyParams> = emptyMap(),
    onClick: () -> Unit = {},
    onFavoriteClick: () -> Unit = {},
    chips: List<String>? = null,
    onBtrClick: () -> Unit
) {
    // The whole card is one click target. Zero elevation leaves it flat, and the test tag lets UI
    // tests locate the card.
    Card(
        onClick = onClick,
        modifier = modifier.testTag("adListing_adCompactCard"),
        elevation = 0.dp
    ) {
        Column {
            // The promoted label sits above the content row, so promoted cards are taller by the
            // label's height.
            if (isPromoted) {
                PromotedLabel(Modifier.fillMaxWidth())
            }
            AdContent(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                backgroundColor = backgroundColor,
                imageUrl = imageUrl,
                subtitle = subtitle,
                details = details,
                description = description,
                location = location,
                price = price,
                priceNote = priceNote,
                isFavorite = isFavorite,
                isBusiness = isBusiness,
                isNew = isNew,
                btrResult = btrResult,
                params = params,
                onFavoriteClick = onFavoriteClick,
                chips = chips,
                onBtrClick = onBtrClick
            )
        }
    }
}

/**
 * `backgroundColor` fills the image box behind the photo and shows through any area the image
 * leaves uncovered.
 */
@Composable
private fun AdContent(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Color.Transparent,
    imageUrl: String? = null,
    subtitle: String? = null,
    details: String? = null,
    description: String = "",
    location: String = "",
    price: String? = null,
    priceNote: String? = null,
    isFavorite: Boolean = false,
    isBusiness: Boolean = false,
    isNew: Boolean = false,
    btrResult: BtrResult?,
    params: Map<String, KeyParams> = emptyMap(),
    onFavoriteClick: () -> Unit = {},
    chips: List<String>? = null,
    onBtrClick: () -> Unit
) {
    // Measured row height; the image box takes it, but never less than the minimum
    var contentHeight by remember(params) { mutableStateOf(0) }

    // `onSizeChanged` stores the row height in pixels after each layout. The image box converts it
    // to dp and takes the larger of that and `CompactCardImageMinHeight`. On the first frame
    // `contentHeight` is 0, so the box starts at the minimum and grows after measurement, which
    // triggers one more recomposition. For example, a row measured at 600 px with density 2.0
    // gives 300 dp, and that is used unless the minimum is larger. Because `remember(params)` is
    // keyed on `params`, the stored height resets to 0 whenever the map changes.
    Row(
        modifier = modifier.onSizeChanged { contentHeight = it.height }
    ) {
        // Image on the left
        Box(
            modifier = Modifier
                .weight(0.46f)
                .height(with(LocalDensity.current) { max(contentHeight.toDp(), CompactCardImageMinHeight) })
                .background(backgroundColor)
        ) {
            // Crop scaling fills the box whatever the photo's aspect ratio. The error drawable
            // replaces the photo when loading fails. The image is decorative, so it has no content
            // description.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .error(DrawableIds.olx_ic_x_noimg)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().testTag("ad_compact_card_image"),
                contentScale = ContentScale.Crop
            )
            // The seller badge and the new-ad tag sit in opposite bottom corners, so both can
            // appear together.
            if (isBusiness) {
                ProfessionalSeller(Modifier.align(Alignment.BottomEnd).padding(8.dp))
            }
            // Unlike the seller badge, the new-ad tag has no padding and sits flush in the corner.
            if (isNew) {
                NewAdTag(Modifier.align(Alignment.BottomStart))
            }
        }

        // Details on the right
        Column(
            modifier = Modifier
                .weight(0.54f)
                .padding(8.dp)
        ) {
            // Weights 0.46 and 0.54 together split the full row width between the image and this
            // column.
            Row(
                modifier = Modifier.padding(bottom = 4.dp).fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // A weight of 1 gives the title all the width the favorite icon leaves, wrapping
                // to at most two lines.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    style = TitleStyle.copy(color = olxColors.text.primary)
                )

                // The 8 dp padding inside the 32 dp size leaves 16 dp for the icon. The -4 dp
                // offset lifts it toward the title's first line.
                FavoriteIcon(
                    Modifier.size(32.dp).padding(8.dp).offset(0.dp, (-4).dp),
                    onFavoriteClick,
                    isFavorite
                )
            }

            // Subtitle and details each add their own line only when non-null.
            if (subtitle != null) {
                AdInfoLine(Modifier.padding(vertical = 4.dp), subtitle)
            }
            if (details != null) {
                AdInfoLine(Modifier.padding(vertical = 4.dp), details)
            }
            if (price != null) {
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    PriceLabel(price, priceNote)
                }
            }
            // The label is composed for every `btrResult`, including null, and receives
            // `onBtrClick` as its click handler.
            BtrFeeLabel(btrResult, Modifier.padding(top = 4.dp, end = 7.dp), true, onBtrClick)
            // The 16 dp gap follows the price block, or the BTR label when `isBtrVisible` holds
            // for the current result. With neither present, chips and location follow directly.
            if (price != null || isBtrVisible(btrResult)) {
                Spacer(Modifier.size(16.dp))
            }
            // Null and empty chip lists are both skipped.
            if (!chips.isNullOrEmpty()) {
                AdChips(chips)
            }
            // Location and description are skipped when empty. AdCompactCard turns a missing city
            // name into an empty string, so it never shows here.
            if (location.isNotEmpty()) {
                Text(
                    text = location,
                    modifier = Modifier.padding(top = 4.dp),
                    style = BodyStyle.copy(color = olxColors.text.secondary)
                )
            }
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    style = BodyStyle.copy(color = olxColors.text.secondary)
                )
            }
            // Only the inner `value` of each `KeyParams` is passed on, keyed by the same strings
            // as `params`.
            if (params.isNotEmpty()) {
                AdditionalInfoLabel(Modifier.padding(top = 8.dp), params.mapValues { it.value.value })
            }
        }
    }
}
