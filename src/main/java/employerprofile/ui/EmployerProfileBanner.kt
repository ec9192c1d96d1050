package employerprofile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The employer's banner across the top of the profile (written from EmployerProfileMainView); no url, no banner. */
@Composable
internal fun EmployerProfileBanner(bannerUrl: String?) {
    bannerUrl?.let {
        AsyncImage(
            model = it,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .testTag("employer_profile_banner")
                .fillMaxWidth()
                .height(120.dp)
        )
    }
}
