/*
 * Renders the job ad's id and view count through AdIdReportView with small left and vertical
 * padding, and forwards report clicks to the caller. The views value is null whenever adViewsCount
 * is null.
 */
package jobad.ui.sections

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.ad.ui.widgets.AdIdReportView
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.model2.JobAdDetails

@Composable
fun IdReportSection(jobAd: JobAd, jobAdDetails: JobAdDetails, onReportAdAction: () -> Unit) {
    AdIdReportView(
        modifier = Modifier.padding(start = 6.dp, top = 4.dp, bottom = 4.dp),
        adId = jobAd.id,
        views = jobAdDetails.adViewsCount?.count,
        onReportClick = onReportAdAction
    )
}
