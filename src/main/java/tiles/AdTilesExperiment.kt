/*
 * Each public composable stacks a tile from AdTiles.kt and, below it, the shared SellerCardLine
 * inside a Column that carries the caller's modifier. The inner tile gets a bare Modifier, so
 * sizing and padding apply to the pair.
 */
package tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad

/*
 * The seller card experiment's ad tiles (written from SmallAdExperiment, GridAdExperiment and
 * GalleryAdExperiment, their only callers): the listing's tile, and under it, for a business seller
 * whose category takes part, a seller card line that opens the seller's ads.
 */

@Composable
fun adCompactTileExperiment(
    modifier: Modifier = Modifier, ad: Ad, isBtrEnable: Boolean, btrResult: BtrResult?,
    onTakeRateClick: (Ad, BtrResult) -> Unit, country: Country, isAdSaved: Boolean, isAdTakeRateEnabled: Boolean,
    onAdSaved: (Ad) -> Unit, onSellerCardClick: (Ad) -> Unit, showBusinessLogo: Boolean, onAdClick: (Ad) -> Unit,
) = Column(modifier) {
    // Positional arguments: the first false is isGrid and the second is isSelectionEnabled, and
    // lister taps get a handler that does nothing.
    AdCompactTileContent(Modifier, ad, false, btrResult, country, isAdSaved, false, onAdClick, onAdSaved, { _, _ -> }, onTakeRateClick)
    SellerCardLine(ad, showBusinessLogo, onSellerCardClick)
}

/**
 * item is the ad, isObserved fills the heart, and openBTRInfo is passed through as the tile's
 * onBtrClick.
 */
@Composable
fun AdGridTileContent(
    modifier: Modifier = Modifier, item: Ad, isObserved: Boolean, isQuanoToEnabled: Boolean,
    quanoToOnBumpLevelEnabled: Boolean, takeRateResult: BtrResult?, openBTRInfo: (Ad, BtrResult) -> Unit,
    country: Country, onAdClick: (Ad) -> Unit, onFavoriteClick: (Ad) -> Unit, onListerClick: (Ad, String) -> Unit,
    shouldShowBusinessLogo: Boolean, onSellerCardClick: (Ad) -> Unit,
) = Column(modifier) {
    // These arguments follow AdGridTile's order (ad, isObservingAd, isGrid, isSelectionEnabled,
    // ...). Several neighbours are Booleans, so reordering that signature would still compile but
    // mix the flags up.
    AdGridTile(Modifier, item, isObserved, true, false, takeRateResult, country, onAdClick, onFavoriteClick, onListerClick, openBTRInfo)
    SellerCardLine(item, shouldShowBusinessLogo, onSellerCardClick)
}

@Composable
fun AdGalleryTileExperimentContent(
    modifier: Modifier = Modifier, ad: Ad, adObserved: Boolean, btrButtonEnabled: Boolean, btrResult: BtrResult?,
    onBtrClicked: (Ad, BtrResult) -> Unit, country: Country, buyerOfferingEnabled: Boolean,
    onPageChange: (Int, Boolean) -> Unit, onSaveAdClick: (Ad) -> Unit, onSellerCardClicked: (Ad) -> Unit,
    onAdClicked: (Ad) -> Unit, isBtrAd: Boolean,
) = Column(modifier) {
    // AdGalleryTileContent's order differs from AdGridTile's: isGrid comes before btrResult, so
    // here adObserved lands in isObservingAd and the two falses in isGrid and isSelectionEnabled.
    AdGalleryTileContent(Modifier, ad, false, btrResult, country, adObserved, false, onAdClicked, onSaveAdClick, { _, _ -> }, onBtrClicked)
    SellerCardLine(ad, isBtrAd, onSellerCardClicked)
}

/**
 * Shared by all three tiles; show decides whether the line exists at all.
 */
@Composable
private fun SellerCardLine(ad: Ad, show: Boolean, onClick: (Ad) -> Unit) {
    // Returning early emits nothing, so no empty space is left under the tile.
    if (!show) return
    // clickable is applied before padding, so the 8dp padding is part of the tappable area.
    Text(stringResource(R.string.seller_card_see_ads), Modifier.clickable { onClick(ad) }.padding(8.dp))
}
