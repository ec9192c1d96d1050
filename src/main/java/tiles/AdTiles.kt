/*
 * Three public tile composables pass their ad, observed flag and two callbacks to one private
 * AdTile and differ only in the showPhoto value they give it. The compact tile passes false, while
 * the gallery and grid tiles pass true. AdTile owns all of the layout, so a change to spacing,
 * colours or the order of title, price and city reaches every kind of tile at once.
 */
package tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import th.AdPriceFormatter
import th.AdTileTracker

/*
 * The listing's ad tiles, compact, gallery and grid (written from ViewTypeAdList, which calls the
 * three alike): the ad's first photo (gallery and grid), its title, price and city, and the heart, filled
 * while the ad is observed. A tap on the tile opens the ad; on the heart, toggles it.
 */

@Composable
fun AdCompactTileContent(
    modifier: Modifier = Modifier, ad: Ad, isGrid: Boolean, btrResult: BtrResult?, country: Country,
    isObservingAd: Boolean, isSelectionEnabled: Boolean, onClick: (Ad) -> Unit, onFavoriteClick: (Ad) -> Unit,
    onListerClick: (Ad, String) -> Unit, onBtrClick: (Ad, BtrResult) -> Unit,
) = AdTile(modifier, ad, isObservingAd, showPhoto = false, onClick, onFavoriteClick)

/**
 * Drawn exactly like the grid tile: the photo appears above the text when the ad has one.
 */
@Composable
fun AdGalleryTileContent(
    modifier: Modifier = Modifier, ad: Ad, isGrid: Boolean, btrResult: BtrResult?, country: Country,
    isObservingAd: Boolean, isSelectionEnabled: Boolean, onClick: (Ad) -> Unit, onFavoriteClick: (Ad) -> Unit,
    onListerClick: (Ad, String) -> Unit, onBtrClick: (Ad, BtrResult) -> Unit,
) = AdTile(modifier, ad, isObservingAd, showPhoto = true, onClick, onFavoriteClick)

/**
 * Reached from adGridTile and from AdGridTileContent, both with isGrid true and selection off; its
 * output matches the gallery tile's.
 */
@Composable
fun AdGridTile(
    modifier: Modifier = Modifier, ad: Ad, isObservingAd: Boolean, isGrid: Boolean, isSelectionEnabled: Boolean,
    btrResult: BtrResult?, country: Country, onClick: (Ad) -> Unit, onFavoriteClick: (Ad) -> Unit,
    onListerClick: (Ad, String) -> Unit, onBtrClick: (Ad, BtrResult) -> Unit,
) = AdTile(modifier, ad, isObservingAd, showPhoto = true, onClick, onFavoriteClick)

/**
 * showPhoto only permits the photo; the image is drawn when the flag is true and a photo URL was
 * also found.
 */
@Composable
private fun AdTile(
    modifier: Modifier, ad: Ad, isObservingAd: Boolean, showPhoto: Boolean,
    onClick: (Ad) -> Unit, onFavoriteClick: (Ad) -> Unit,
) {
    // The whole card opens the ad on tap; the heart is its own IconButton, which takes its tap for
    // itself, so tapping it toggles the favourite without opening the ad.
    Card(modifier = modifier.fillMaxWidth().clickable { onClick(ad) }) {
        Column {
            // A URL is built only when ad.photos is non-null and non-empty; it comes from
            // AdTileTracker.photoUrl for the whole ad at multi-column scale, not from the first
            // photo itself. For example, an empty photos list gives null, so even a gallery tile
            // shows no image.
            val photo = ad.photos?.firstOrNull()?.let { AdTileTracker.photoUrl(ad, scale = PhotoSize.Scale.MULTI_COLUMN) }
            if (showPhoto && photo != null) {
                // A 4:3 box: a 360dp-wide card gets a 270dp-tall image, and Crop fills it by
                // cutting the photo's overflowing edges.
                AsyncImage(photo, null, Modifier.fillMaxWidth().aspectRatio(4f / 3f), contentScale = ContentScale.Crop)
            }
            Column(Modifier.padding(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all the row's width left after the 32dp heart, so
                    // long titles never push the heart off the card.
                    Text(ad.title, Modifier.weight(1f))
                    IconButton(onClick = { onFavoriteClick(ad) }, Modifier.size(32.dp)) {
                        // The same icon is used in both states; only the tint changes, red while
                        // observed and light grey otherwise.
                        Icon(Icons.Filled.Favorite, "favorite", tint = if (isObservingAd) Color.Red else Color.LightGray)
                    }
                }
                // Either line is skipped when its value is null, so a tile can end right under the
                // title.
                AdPriceFormatter.formatPrice(ad)?.let { Text(it) }
                ad.location.cityName?.let { Text(it) }
            }
        }
    }
}
