package th

import ad.photos.getPhotoUrl
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ads.AdDateFormatter
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad

/*
 * The texts and photo of an ad's tile, written from the grid card's calls (com.norravia.listing.ui.AdGridCard):
 * the photo at the tile's scale on this screen, and the line under the title, the ad's date.
 */
object AdTileTracker {

    @Composable
    fun photoUrl(ad: Ad, scale: PhotoSize.Scale): String =
        ad.getPhotoUrl(PhotoSize.create(LocalContext.current, scale))

    /** The ad's date; a compact tile leaves out the pushed-up wording. */
    @Composable
    fun formatSubtitle(ad: Ad, isCompact: Boolean): String =
        AdDateFormatter.formatAdDate(ad, LocalContext.current, showRefreshed = !isCompact)
}
