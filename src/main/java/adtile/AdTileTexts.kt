package adtile

import ad.photos.getPhotoUrl
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ads.AdDateFormatter
import app.ads.AdStatusChecker
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad

/*
 * Texts of an ad's tile in the ad page's sliders, written from AdsSlider's calls: the photo at the
 * tile's scale on this screen, the ad's date (empty while the slider is still loading) and the
 * item's condition.
 */

@Composable
fun Ad.photoUrl(scale: PhotoSize.Scale): String = getPhotoUrl(PhotoSize.create(LocalContext.current, scale))

@Composable
fun dateText(ad: Ad, loading: Boolean): String =
    if (loading) "" else AdDateFormatter.formatAdDate(ad, LocalContext.current, showRefreshed = true)

fun itemNameText(ad: Ad): String = AdStatusChecker.getStateLabel(ad).orEmpty()
