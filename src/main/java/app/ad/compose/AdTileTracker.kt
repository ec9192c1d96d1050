/*
 * Composable helpers that compute an ad's first photo URL, all its photo URLs and its formatted
 * date once, then cache them across recompositions with remember. Photo sizes come from the
 * current Context and the requested scale.
 */
package app.ad.compose

import ad.photos.getPhotoUrl
import ad.photos.getPhotoUrlList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ads.AdDateFormatter
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad

@Composable
fun Ad.rememberFirstPhotoUrl(scale: PhotoSize.Scale): String {
    val context = LocalContext.current
    // The key is only id, so calling again with another scale for the same ad keeps returning the
    // URL computed first.
    return remember(id) {
        getPhotoUrl(PhotoSize.Companion.create(context, scale))
    }
}

@Composable
fun Ad.rememberPhotoUrls(scale: PhotoSize.Scale): List<String> {
    val context = LocalContext.current
    return remember(id) {
        getPhotoUrlList(PhotoSize.Companion.create(context, scale))
    }
}

@Composable
fun Ad.rememberFormattedDateString(isShort: Boolean): String {
    val context = LocalContext.current
    return remember(id, isShort) {
        AdDateFormatter.formatAdDate(this, context, isShort)
    }
}
