package renritia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import resources.StringResources

/** One job feature's shortcut tile on the jobs homepage (written from RenriTiaLoggedInSection's calls). */
@Composable
internal fun RenriTiaItem(
    modifier: Modifier = Modifier,
    item: JobFeatureItem,
    onClick: (JobFeatureItem) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth().clickable { onClick(item) },
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(width = 1.dp, color = getTokens().borderColors().cardColor()),
        elevation = 0.dp,
    ) {
        Text(text = stringResource(item.title()), modifier = Modifier.padding(16.dp))
    }
}

private fun JobFeatureItem.title(): Int = when (this) {
    JobFeatureItem.CandidateProfile -> StringResources.jobs_jh_job_feature_candidate_profile
    JobFeatureItem.JobPreferences -> StringResources.jobs_jh_job_feature_job_preferences
    JobFeatureItem.MyApplications -> StringResources.jobs_jh_job_feature_my_applications
    JobFeatureItem.Notifications -> StringResources.jobs_jh_job_feature_notifications
}
