package tiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad

/*
 * One ad of a horizontal row of ads (written from HorizontalAdsList): the grid tile, the heart filled
 * while the ad is a favourite; a missing click handler makes that tap do nothing. The push-up time
 * and the price discount are not drawn by the grid tile, so their flags change nothing.
 */
@Composable
fun adGridTile(
    modifier: Modifier = Modifier,
    ad: Ad,
    isFavorite: Boolean,
    usePushupTime: Boolean,
    hidePriceDiscount: Boolean,
    btrResult: BtrResult?,
    country: Country,
    onAdClick: ((Ad) -> Unit)?,
    onFavoriteClick: ((Ad) -> Unit)?,
    onListerClick: ((ad: Ad, listerId: String) -> Unit)?,
    onBtrClick: (Ad, BtrResult?) -> Unit,
) = AdGridTile(
    modifier = modifier,
    ad = ad,
    isObservingAd = isFavorite,
    isGrid = true,
    isSelectionEnabled = false,
    btrResult = btrResult,
    country = country,
    onClick = { onAdClick?.invoke(it) },
    onFavoriteClick = { onFavoriteClick?.invoke(it) },
    onListerClick = { listed, listerId -> onListerClick?.invoke(listed, listerId) },
    onBtrClick = { listed, btr -> onBtrClick(listed, btr) },
)
