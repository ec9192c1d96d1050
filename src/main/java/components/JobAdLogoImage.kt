/*
 * Shows a job ad logo loaded asynchronously by Coil in a test-tagged box, or nothing when the URL
 * is null.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.drawable.DrawableIds
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun JobAdLogoImage(modifier: Modifier = Modifier, imageUrl: String? = null) {
    // A null URL emits no box at all, so the logo takes no layout space.
    imageUrl?.let {
        Box(modifier = modifier.testTag("job_ad_logo"), contentAlignment = Alignment.TopStart) {
            // A failed load shows the no-image drawable, and Fit keeps the logo's aspect ratio
            // inside the box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .error(DrawableIds.olx_ic_x_noimg)
                    .build(),
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopEnd),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
    }
}
