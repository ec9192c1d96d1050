/*
 * Renders a job ad's location block in Compose: an upper-case caption heading sits above the
 * shared map section for the ad. A tap on the map is passed back to the caller with the whole
 * JobAd.
 */
package app.jobs.location

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.R
import com.norravia.ad.ui.AdUserMapSection
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.common.jobad.models.JobAd

@Composable
fun LocationSection(
    jobAd: JobAd,
    onLocationViewAction: (JobAd) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
        ) {

        // The heading is upper-cased in code, so the string resource can be stored in any case.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.location).uppercase(),
            style = SmallCapsStyles.captionLarge
        )

        // The distance lambda always returns null, so no distance text is supplied. The click
        // handler passes jobAd itself, not jobAd.ad.
        AdUserMapSection(
            ad = jobAd.ad,
            getDistanceText = { _, _ -> null },
            onClick = {
                onLocationViewAction(jobAd)
            }
        )
    }
}
