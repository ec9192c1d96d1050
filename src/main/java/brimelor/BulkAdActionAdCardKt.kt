/*
 * Renders one ad row of a bulk ad action screen: a selection checkbox next to a card showing the
 * ad's image, title, optional price and, for auto-extend actions only, its reposting state.
 * BulkAdActionAdCard owns the layout. It reads selection from loadedAd and reports checkbox taps
 * as the ad id through onSelectAdClicked. The price defaults to formattedPrice, which needs the
 * Android context from the composition, and AdCardAutoExtendInfo adds the reposting line.
 */
package brimelor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixnovio.BulkAdActionAd as BulkAd
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.common.data.openapi.parameters.PriceValueParam
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.myads.impl.bulk.actions.ads.LoadedAd
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import app.drawable.DrawableIds
import resources.StringResources

/**
 * A null loadedAd shows the box unchecked. Callers may pass price explicitly to override the
 * formatted value, and a null price hides the price line.
 */
@Composable
internal fun BulkAdActionAdCard(
    modifier: Modifier = Modifier,
    bulkAdAction: BulkAdAction,
    ad: BulkAd,
    loadedAd: LoadedAd?,
    price: String? = ad.formattedPrice(),
    onSelectAdClicked: (Int) -> Unit,
    onTrackEvent: (impensionSate: String, eventType: EventType) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox does not toggle itself: the new checked value is dropped and only ad.id is
        // reported, so the tick changes only once the parent updates loadedAd.isSelected.
        OlxCheckbox(
            checked = loadedAd?.isSelected ?: false,
            onCheckedChange = remember(onSelectAdClicked, ad) {
                {
                    onSelectAdClicked(ad.id)
                }
            },
            modifier = Modifier.testTag("AdBulkCheckboxTag"),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Modifier order matters here: the card colour is painted before the 16 dp padding, so the
        // padding sits inside the coloured area.
        Column(
            modifier = Modifier
                .background(getTokens().backgroundColors.card)
                .fillMaxWidth()
                .padding(16.dp)
                .clip(RoundedCornerShape(4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Coil shows the same no-image drawable while loading (placeholder), when the
                // request fails (error) and when imageUrl is null (fallback).
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(ad.imageUrl)
                    .placeholder(DrawableIds.olx_ic_x_noimg)
                    .error(DrawableIds.olx_ic_x_noimg)
                    .fallback(DrawableIds.olx_ic_x_noimg)
                    .build()
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            width = 75.dp,
                            height = 64.dp
                        )
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = ad.title,
                        modifier = Modifier.testTag("AdBulkTitleTestTag"),
                        style = OlxTypography.title()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // A null price, for example from an ad without price params, puts the
                    // auto-extend info straight under the title spacer.
                    if (price != null) {
                        Text(
                            text = price,
                            style = TypographyStyles.strong(OlxTypography.body())
                        )
                    }
                    AdCardAutoExtendInfo(action = bulkAdAction, ad = ad)
                }
            }
        }
    }

}

@Composable
private fun AdCardAutoExtendInfo(action: BulkAdAction, ad: BulkAd) {
    // Any action other than AutoExtendEnable or AutoExtendDisable renders nothing. Icon, tint and
    // label all follow ad.reposting, e.g. true gives the "on" icon tinted with the active status
    // colour.
    if (action == BulkAdAction.AutoExtendEnable || action == BulkAdAction.AutoExtendDisable) {
        val icon = when (ad.reposting) {
            true -> DrawableIds.olx_ic_auto_repost_on
            false -> DrawableIds.olx_ic_auto_repost_off
        }
        val iconColor = when (ad.reposting) {
            true -> getTokens().statusColors.active
            false -> getTokens().statusColors.inactive
        }
        val stringId = when (ad.reposting) {
            true -> StringResources.my_ads_reposting_on
            false -> StringResources.my_ads_reposting_off
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.width(16.dp).height(16.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
            // On an empty Spacer the start padding just gives it 4 dp of width, the gap between
            // icon and label.
            Spacer(modifier = Modifier.padding(start = 4.dp))
            Text(
                text = stringResource(stringId),
                modifier = Modifier.testTag(stringResource(stringId)),
                style = OlxTypography.caption()
            )
        }
    }
}

// Formatted price of the ad, or null when it has no price parameters or formatting fails.
@Composable
private fun BulkAd.formattedPrice(): String? = runCatching {
    // A null priceParams makes let yield null. runCatching turns any exception from building or
    // resolving PriceValueParam into null as well.
    this.priceParams?.let { priceMap ->
        PriceValueParam(
            priceMap
        ).resolveFor(LocalContext.current).displayText
    }
}.getOrNull()
