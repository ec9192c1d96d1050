/*
 * Shows a full-width banner image that Coil loads asynchronously from a URL. FillWidth scales the
 * image to the available width, and the height follows the image's aspect ratio.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun EmployerBannerItem(
    modifier: Modifier = Modifier,
    bannerUrl: String
) {
    // A null contentDescription means accessibility services skip the image.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(bannerUrl).build(),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
