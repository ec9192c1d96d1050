/*
 * Shows an employer banner of fixed height only when a non-blank banner URL is given. Tapping it
 * passes the job ad and the source tag "banner" to the caller's action.
 */
package app.jobad.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import unnamed.EmployerBannerItem

@Composable
fun EmployerBannerSection(
    bannerUrl: String?,
    jobAd: JobAd,
    onSeeEmployerClickAction: (JobAd, String) -> Unit
) {
    val isBannerAvailable = !bannerUrl.isNullOrBlank()

    if (isBannerAvailable) {
        val bannerModifier = Modifier
            .height(198.dp)
            .clickable {
                onSeeEmployerClickAction(jobAd, "banner")
            }

        // orEmpty only satisfies the non-null parameter type, since the blank check above already
        // rules out null.
        EmployerBannerItem(
            modifier = bannerModifier,
            bannerUrl = bannerUrl.orEmpty()
        )
    }
}
