/*
 * Draws one ad's card for the bulk delivery list: an image, the title, an optional price and a
 * delivery section below them. DeliverySetting chooses the delivery section from the ad's
 * deliveryData and deliveryState. With canAdd it shows two side-by-side slots, DPD and P2P,
 * through DeliverySelectionV2WithDPD; otherwise it shows a single clickable row. Each delivery
 * click first sends a tracking event carrying adIdMap(ad.adId) and then calls the caller's
 * callback. The label helpers at the end build text either from band titles and option labels or
 * from a formatted weight with a kilogram suffix.
 */
package bulk.delivery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.common.data.openapi.parameters.PriceValueParam
import com.norravia.design.components.addBoldStyle
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.myads.impl.bulk.actions.manage.models.DeliveryData
import com.norravia.myads.impl.bulk.actions.manage.models.isDpdBandAvailable
import com.norravia.myads.impl.bulk.actions.manage.models.isDpdEnabled
import com.norravia.myads.impl.bulk.actions.manage.models.isP2pBandAvailable
import com.norravia.myads.impl.bulk.actions.manage.models.isP2pEnabled
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.DeliveryMethodType
import com.norravia.myads.impl.bulk.delivery.tracking.adIdMap
import myads.bulk.BandStatus
import myads.bulk.MyAdBulkUi
import icons.DeliveryIconResources
import icons.navigation.ChevronRight
import app.drawable.DrawableIds
import app.drawable.StringResources
import utils.WeightFormatter
import app.myads.paging.ListAppendLoader

/**
 * Hands all four callbacks straight to DeliverySetting, and the caller's modifier only styles the
 * outer column, so the card keeps no state of its own.
 */
@Composable
fun AdBulkCard(
    ad: MyAdBulkUi,
    onDeliveryUpdate: () -> Unit,
    onRefreshBand: () -> Unit,
    onOpenDeliveryMethodSheet: (MyAdBulkUi, DeliveryMethodType) -> Unit,
    canAdd: Boolean,
    onTrackEvent: (String, Map<String, Any?>) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(OlxThemeTokens.tokens.surface.background)
            .clip(RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolves the price once per composition with the current context; when priceParams is
        // null, priceValue stays null and the price line under the title is left out.
        val priceValue = ad.priceParams?.let { PriceValueParam(it).resolveFor(LocalContext.current).value }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Placeholder, error and fallback all use the same no-image drawable, so a loading
            // image, a failed load and a null imageUrl all show the same picture in the fixed 100
            // by 80 dp crop.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(ad.imageUrl)
                    .placeholder(DrawableIds.olx_ic_x_noimg)
                    .error(DrawableIds.olx_ic_x_noimg)
                    .fallback(DrawableIds.olx_ic_x_noimg)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp, 80.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = ad.title,
                    style = OlxTypography.SmallRegular,
                )
                Spacer(Modifier.height(8.dp))
                priceValue?.let { price ->
                    Text(
                        text = price,
                        style = HeadingStyles.heading4
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))

        // Callbacks are renamed on the way in: onDeliveryUpdate becomes onDeliveryClick and
        // onOpenDeliveryMethodSheet becomes onSelectType.
        DeliverySetting(
            ad = ad,
            canAdd = canAdd,
            onDeliveryClick = onDeliveryUpdate,
            onRefreshBand = onRefreshBand,
            onSelectType = onOpenDeliveryMethodSheet,
            onTrackEvent = onTrackEvent,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun DeliverySetting(
    ad: MyAdBulkUi,
    canAdd: Boolean,
    onDeliveryClick: () -> Unit,
    onRefreshBand: () -> Unit,
    onSelectType: (MyAdBulkUi, DeliveryMethodType) -> Unit,
    onTrackEvent: (String, Map<String, Any?>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Delivery data already on the ad wins over the band loading state
    when {
        ad.deliveryData != null -> {
            // canAdd picks the layout. The two-slot layout reports which method was tapped through
            // onSelectType together with the ad, while the single row only calls onDeliveryClick.
            // Both send the same change event first.
            if (canAdd) {
                DeliverySelectionV2WithDPD(
                    data = ad.deliveryData,
                    onDpdClick = { type ->
                        onTrackEvent("bulk_delivery_change_single_click", adIdMap(ad.adId))
                        onSelectType(ad, type)
                    }
                )
            } else {
                DeliverySelection(
                    data = ad.deliveryData,
                    onClick = {
                        onTrackEvent("bulk_delivery_change_single_click", adIdMap(ad.adId))
                        onDeliveryClick()
                    }
                )
            }
        }
        // Same split as the branch above, but it reads the delivery data carried by a loaded band
        // status instead of data already on the ad.
        ad.deliveryState is BandStatus.Data -> {
            // The explicit cast repeats the is-check above so that deliveryData can be read from
            // the Data status.
            val deliveryState = ad.deliveryState as BandStatus.Data
            if (canAdd) {
                DeliverySelectionV2WithDPD(
                    data = deliveryState.deliveryData,
                    onDpdClick = { type ->
                        onTrackEvent("bulk_delivery_change_single_click", adIdMap(ad.adId))
                        onSelectType(ad, type)
                    }
                )
            } else {
                DeliverySelection(
                    data = deliveryState.deliveryData,
                    onClick = {
                        onTrackEvent("bulk_delivery_change_single_click", adIdMap(ad.adId))
                        onDeliveryClick()
                    }
                )
            }
        }
        // A failed band load shows the retry row, whose refresh button calls onRefreshBand. This
        // branch and the next use their own fillMaxWidth rather than the caller's modifier.
        ad.deliveryState == BandStatus.Error ->
            DeliveryError(onRefreshBand, Modifier.fillMaxWidth())
        // The Enabled status draws only the list loader, not any delivery options.
        ad.deliveryState == BandStatus.Enabled ->
            ListAppendLoader(Modifier.fillMaxWidth())
        // Disabled shows an icon and one button. Unlike the branches above, this button tracks the
        // enable event rather than the change event. If no branch in this when matches, the
        // delivery section stays empty.
        ad.deliveryState == BandStatus.Disabled -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(DrawableIds.olx_ic_delivery_thick),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp, 12.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(OlxThemeTokens.tokens.actions.primary)
                )
                // The same click does different things depending on the wording: with canAdd the
                // button asks to add delivery, without it the button asks to turn delivery on.
                // Both call onDeliveryClick.
                val text = if(canAdd) stringResource(StringResources.bulk_delivery_add_delivery) else stringResource(StringResources.bulk_delivery_turn_on)
                tertiaryButton(
                    text = text,
                    onClick = {
                        onTrackEvent("bulk_delivery_enable_single_click", adIdMap(ad.adId))
                        onDeliveryClick()
                    }
                )
            }
        }
    }
}


@Composable
fun DeliverySelectionV2WithDPD(
    data: DeliveryData,
    onDpdClick: (DeliveryMethodType) -> Unit,
    modifier: Modifier = Modifier
) {
    val dpd = stringResource(StringResources.dlv_door_to_door)
    val p2p = stringResource(StringResources.dlv_point_to_point)

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One weight(1f) modifier is shared by both slots, so the DPD and P2P slots split the row
        // width evenly whichever kind of composable each slot ends up being.
        val modifierModifier = Modifier.weight(1f)
        // There are three cases per method. If it is enabled and has an available band, a
        // clickable box shows its label. If it is enabled with no band, a "+ name" button still
        // opens the DPD choice. If it is not enabled, a box marked not available shows and cannot
        // be clicked.
        if (data.isDpdEnabled() && data.isDpdBandAvailable()) {
            DeliveryOptionBox(
                title = dpd,
                subtitle = data.toLabelDPD(),
                onClick = { onDpdClick(DeliveryMethodType.DPD) },
                modifier = modifierModifier
            )
        } else if(data.isDpdEnabled()){
            tertiaryButton(
                modifier = modifierModifier,
                text = "+ $dpd",
                onClick = { onDpdClick(DeliveryMethodType.DPD) }
            )
        } else {
            DeliveryNotAvailableOptionBox(
                text = dpd,
                modifier = modifierModifier
            )
        }

        // Mirrors the DPD slot but passes DeliveryMethodType.P2P. It goes through the same
        // onDpdClick callback, which receives either type.
        if (data.isP2pEnabled() && data.isP2pBandAvailable()) {
            DeliveryOptionBox(
                title = p2p,
                subtitle = data.toLabelP2P(),
                onClick = { onDpdClick(DeliveryMethodType.P2P) },
                modifier = modifierModifier
            )
        } else if (data.isP2pEnabled()) {
            tertiaryButton(
                modifier = modifierModifier,
                text = "+ $p2p",
                onClick = { onDpdClick(DeliveryMethodType.P2P) }
            )
        } else {
            DeliveryNotAvailableOptionBox(
                text = p2p,
                modifier = modifierModifier
            )
        }
    }
}


/**
 * Uses the same shape, fill and padding as DeliveryOptionBox so that a disabled slot lines up with
 * an active one, but it has no click handler.
 */
@Composable
fun DeliveryNotAvailableOptionBox(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = OlxThemeTokens.tokens.surface.primary
            )
            .padding(vertical = 12.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            style = OlxTypography.Default.copy(color = OlxThemeTokens.tokens.content.primary),
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(StringResources.bulk_delivery_not_available),
            style = OlxTypography.SmallRegular.copy(color = OlxThemeTokens.tokens.content.tertiary),
        )
    }
}

@Composable
fun DeliveryOptionBox(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before clickable and background, so both the ripple and the fill follow the
    // rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .background(
                color = OlxThemeTokens.tokens.surface.primary
            )
            .padding(vertical = 12.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = OlxTypography.Default.copy(color = OlxThemeTokens.tokens.content.primary),
        )
        Spacer(Modifier.height(4.dp))
        // Bolds everything after the first space of the subtitle. For "Title S, M" the bold phrase
        // is "S, M", and for "2.5 kg" it is "kg". With no space, substringAfter returns the whole
        // string, so the entire subtitle is passed as the bold phrase.
        val part = buildAnnotatedString {
            append(subtitle)
            addBoldStyle(text = subtitle, boldPhrase = listOf(subtitle.substringAfter(" ")))
        }

        // Long band lists are cut to two lines.
        Text(
            text = part,
            maxLines = 2,
            style = OlxTypography.SmallRegular.copy(color = OlxThemeTokens.tokens.content.primary),
        )
    }
}

/**
 * Single-row delivery summary used when canAdd is false: a delivery icon, the label and a chevron,
 * with the whole row clickable.
 */
@Composable
fun DeliverySelection(data: DeliveryData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(OlxThemeTokens.tokens.surface.primary)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(DrawableIds.olx_ic_delivery_thick),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp, 18.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(OlxThemeTokens.tokens.actions.primary)
        )
        Spacer(Modifier.width(8.dp))
        // Weight 1f lets the label take the leftover width, so the chevron stays pinned at the
        // right edge however long the text is.
        Text(
            text = data.toLabelP2P(), modifier = Modifier.weight(1f),
            style = OlxTypography.SmallRegular.copy(color = OlxThemeTokens.tokens.content.primary),
        )
        Icon(
            painter = rememberVectorPainter(image = DeliveryIconResources.ChevronRight),
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .align(Alignment.CenterVertically),
            tint = OlxThemeTokens.tokens.actions.secondary
        )
    }
}



/**
 * Failure banner for a band load. Here the rounded shape is passed to background instead of using
 * clip, so only the tinted fill gets rounded corners.
 */
@Composable
fun DeliveryError(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(
                OlxThemeTokens.tokens.indicators.negativeLight,
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(DrawableIds.olx_ic_warning),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp),
        )
        // The message takes the leftover width, so the warning image and the refresh button keep
        // their size.
        Text(
            text = stringResource(StringResources.bulk_delivery_ad_band_failure),
            modifier = Modifier.weight(1f),
            style = OlxTypography.SmallRegular.copy(color = OlxThemeTokens.tokens.content.tertiary),
        )
        tertiaryButton(
            text = stringResource(StringResources.refresh),
            onClick = onRefresh
        )
    }
}

@Composable
fun DeliveryData.toLabelDPD(): String =
    when (this) {
        is DeliveryData.CombinedBands -> {
            val dpd = this.dpd
            val dpdBand =
                dpd?.options?.joinToString(separator = ", ") { it.label }
            "${dpd?.title} $dpdBand"
        }
        is DeliveryData.Weight -> {
            // The weight is formatted by WeightFormatter, then a space and the localized kilogram
            // string are appended, for example "2.5 kg".
            WeightFormatter.formatWeight(
                value = this.weight
            ) + " " + stringResource(StringResources.bulk_delivery_kg)
        }
    }

@Composable
fun DeliveryData.toLabelP2P(): String  =
    when (val data = this) {
        is DeliveryData.CombinedBands -> {
            // Same construction as the DPD label, but it reads the p2p bands: the title, then the
            // option labels joined by commas.
            val p2p = this.p2p
            val p2pBand = p2p?.options?.joinToString(separator = ", ") { it.label }
            "${p2p?.title} $p2pBand"
        }
        is DeliveryData.Weight -> {
            // The Weight case ignores the method and gives the same weight text as the DPD label.
            WeightFormatter.formatWeight(
                value = data.weight
            ) + " " + stringResource(StringResources.bulk_delivery_kg)
        }
    }
