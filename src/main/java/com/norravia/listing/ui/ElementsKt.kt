/*
 * Compose building blocks for an ad listing card: a favorite button, a delivery badge, a seller
 * logo or professional-seller label, new and promoted tags, a price label, badges, chips and the
 * ad image. Every composable takes its colors from olxTokens and its text styles from the design
 * typography, so each one follows the theme the caller provides. SellerBusinessLogo picks between
 * BusinessLogo and ProfessionalSeller by whether a logo URL is present. AdImage sizes itself from
 * the loaded image through Size.aspectRatio. Only PriceLabel and AdImage keep values across
 * recompositions, and neither shares them.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.olxShapes
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.captionStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.labelStyle
import formatting.formatPrice
import resources.R

/**
 * Creates a favorite/like icon button.
 */
@Composable
fun FavoriteIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    fav: Boolean = false
) {
    // The context is read here because the semantics block is not composable, so stringResource
    // cannot be called inside it and getString is used instead.
    val context = LocalContext.current
    // The content picks the filled drawable when fav is true and the thick outline otherwise, with
    // the same primary tint in both cases.
    IconButton(
        modifier = modifier.semantics {
            role = Role.Button
            // The button carries the accessible label, and the inner Icon passes a null
            // description so the label is not announced twice.
            contentDescription = context.getString(R.string.mark_as_favorite)
        },
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(
                    id = if (fav) R.drawable.olx_ic_like_filled
                    else R.drawable.olx_ic_like_thick
                ),
                contentDescription = null,
                tint = olxTokens.icon.primary
            )
        }
    )
}

/**
 * Creates a delivery info box with icon.
 */
@Composable
fun DeliveryIcon(modifier: Modifier = Modifier) {
    // A 24dp circle with a centered 14dp icon, which leaves a 5dp ring of background on each side
    // ((24 - 14) / 2).
    Box(
        modifier = modifier
            .size(24.dp)
            .background(olxTokens.background.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painterResource(id = R.drawable.olx_ic_delivery_thick),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = olxTokens.icon.secondary
        )
    }
}

/**
 * Displays business logo of the seller.
 */
@Composable
fun BusinessLogo(modifier: Modifier = Modifier, url: String?) {
    Row(
        modifier = modifier.width(90.dp),

        horizontalArrangement = Arrangement.Center
    ) {
        // In inspection mode, such as previews, a static placeholder is drawn and no image request
        // is built.
        if (LocalInspectionMode.current) LogoForPreview()
        else {
            // The crossfade fades the logo in once it loads, and Fit scales the whole logo inside
            // the 90dp-wide row without cropping it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .crossfade(true)
                    .build(),
                contentDescription = "business logo",
                contentScale = ContentScale.Fit,
            )
        }
    }

    // The info icon is emitted after the Row as its sibling, so where it lands depends on the
    // caller's layout. Inside SellerBusinessLogo's Row it sits to the right of the logo.
    Icon(
        painter = painterResource(R.drawable.olx_ic_info_shape),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = olxTokens.icon.primary
    )
}

@Composable
fun LogoForPreview() {
    // A 24dp square on the placeholder background with a centered "Logo" text.
    Box(
        modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .background(olxTokens.placeholder.background),
        contentAlignment = Alignment.Center
    ) {
        Text("Logo")
    }
}

/**
 * Creates a badge displaying "New ad" tag element.
 */
@Composable
fun NewAdTag(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the highlight color also fills the 4dp padding
    // around the text.
    Box(
        modifier = modifier
            .background(olxTokens.highlight.background)
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.new_ad_tag),
            style = bodyStyle.copy(color = olxTokens.highlight.content)
        )
    }
}

/**
 * Creates two lines of texts displaying price and secondary text, if present.
 */
@Composable
fun PriceLabel(priceText: String, secondaryText: String? = null) {
    // formatPrice runs again only when priceText changes, not on every recomposition.
    val price = remember(priceText) { formatPrice(priceText) }
    // When a secondary text exists, the price uses the highlight color; otherwise it uses primary
    // text color. For PriceLabel("100", "120"), the formatted 100 is highlighted and 120 follows
    // it struck through. Both Texts are emitted directly, so the caller's layout decides how they
    // stack.
    Text(
        text = price,
        style = emphasized(bodyStyle)
            .copy(
                color = secondaryText?.let { olxTokens.highlight.content }
                    ?: olxTokens.text.primary
            )
    )
    // Nothing is emitted when secondaryText is null.
    secondaryText?.let { text ->
        Text(
            text = text,
            style = labelStyle.copy(
                color = olxTokens.text.primary,
                textDecoration = TextDecoration.LineThrough
            )
        )
    }
}

/**
 * Creates the "professional seller" label with an info icon.
 */
@Composable
fun ProfessionalSeller(modifier: Modifier = Modifier) {
    // IntrinsicSize.Max makes the row as wide as the full label plus the icon. When the caller
    // constrains it narrower, the weighted text shrinks and ellipsizes on its single line.
    Row(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // wrapContentWidth(Start) keeps the text left-aligned inside the space that weight(1f)
        // gives it.
        Text(
            text = stringResource(R.string.professional_seller),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 8.dp)
                .wrapContentWidth(Alignment.Start),
            style = captionStyle.copy(color = olxTokens.text.primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painter = painterResource(R.drawable.olx_ic_info_shape),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = olxTokens.icon.primary
        )
    }
}

/**
 * Creates a label for the "Promoted" tag.
 */
@Composable
fun PromotedLabel(modifier: Modifier = Modifier) {
    // A fixed 96x24dp box with only the top-end corner rounded by 4dp.
    Box(
        modifier = modifier
            .background(olxTokens.background.promoted, RoundedCornerShape(topEnd = 4.dp))
            .size(96.dp, 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        val text = stringResource(R.string.promoted).uppercase()

        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = emphasized(labelStyle)
                .copy(color = olxTokens.text.primary)
        )
    }
}

@Composable
fun SellerBusinessLogo(
    modifier: Modifier = Modifier,
    logoUrl: String?,
    onClick: () -> Unit = { }
) {
    // A 40dp-tall bordered row. Because clickable comes after padding, only the area inside the
    // 8dp padding responds to taps.
    Row(
        modifier = modifier
            .height(40.dp)
            .background(olxTokens.background.primary)
            .border(1.dp, olxTokens.border.primary, RoundedCornerShape(4.dp))
            .padding(8.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty URL shows the professional-seller label. Any other URL shows
        // BusinessLogo, which also adds its own info icon.
        if (logoUrl.isNullOrEmpty()) ProfessionalSeller()
        else BusinessLogo(url = logoUrl)
    }
}

/**
 * Calculates aspect ratio of the size.
 */
fun Size.aspectRatio(): Float {
    // The result is a plain float division, e.g. 800x600 gives about 1.333. A zero height gives
    // Infinity, and 0/0 or an unspecified size gives NaN. AdImage's takeIf and coerceIn handle
    // both of these.
    return width / height
}

/**
 * Creates a badge with the given text.
 */
@Composable
fun AdBadge(modifier: Modifier = Modifier, text: String) {
    // The clip comes before the background, so the fill follows the badge shape.
    Box(
        modifier = modifier
            .clip(olxShapes.badge)
            .background(olxTokens.background.badge)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            style = labelStyle.copy(color = olxTokens.text.primary)
        )
    }
}

/**
 * A chip element showing the given text.
 */
@Composable
fun AdChip(text: String) {
    val borderColor = olxTokens.border.primary
    Row(
        modifier = Modifier
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
            .background(olxTokens.background.primary),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp/4dp padding sits inside the border, and long text ends in an ellipsis on one
        // line.
        Text(
            text = text,
            color = olxTokens.text.secondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = captionStyle,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

/**
 * Displays advertisement image in the card.
 */
@Composable
fun AdImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    square: Boolean = false, // square image format flag
) {
    // Starts at 1, so the image slot is square until a load succeeds and replaces the value.
    var imageScale by remember { mutableStateOf(1f) }
    // When the load fails, the error drawable is shown in place of the image.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .error(R.drawable.olx_ic_x_noimg)
        .build()

    // A square image forces ratio 1 with Crop. Otherwise the slot follows the loaded image's ratio
    // with FillWidth. In onSuccess, NaN or non-positive ratios fall back to 1, and others are
    // clamped: 1200x400 (3.0) becomes 1.4285715, 300x600 (0.5) becomes 0.6666667, and 800x600
    // keeps 1.333. An error resets the ratio to 1.
    AsyncImage(
        model = imageRequest,
        modifier = modifier.aspectRatio(if (square) 1f else imageScale),
        contentDescription = null,
        onSuccess = { state ->
            // Apply scale only for success loading
            imageScale = state.painter.intrinsicSize
                .aspectRatio()
                .takeIf { it > 0 }
                ?.coerceIn(0.6666667f, 1.4285715f)
                ?: 1f
        },
        onError = { imageScale = 1f },
        contentScale = if (square) ContentScale.Crop else ContentScale.FillWidth
    )
}
