package adgrid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdGridCard

/**
 * One ad of a grid, written from its caller (HomeFeedAdItem): the tree's grid card (photo, title,
 * price, location, date); a tap opens the ad, the heart is the secondary click. The cards it would
 * draw (AdGridCardForAd, the job cards) are not in the code; the fee row's tap is not handed on (the
 * caller takes a touch-point text the card does not give).
 */
@Composable
fun adGridTile(
    modifier: Modifier = Modifier,
    btrResult: BtrResult?,
    ad: Ad,
    country: Country,
    onAdClick: () -> Unit,
    isExpanded: Boolean,
    onAdSecondaryClick: () -> Unit,
    showDetails: Boolean,
    showTakeRate: Boolean,
    onBtrTouchPoint: (Ad, String) -> Unit,
    onBtrClick: (Ad, String) -> Unit,
) {
    AdGridCard(
        modifier = modifier, ad = ad, isCompact = !showDetails, onClick = { onAdClick() },
        onFavoriteClick = { onAdSecondaryClick() }, btr = btrResult, onBtrClick = { _, _ -> },
    )
}
