/*
 * Lays out four feature shortcuts for a signed-in user as a two-by-two grid. A Row holds two
 * equal-width columns, and each column holds two equal-height RenriTiaItem tiles. Every tile uses
 * the same actions.onFeatureClicked callback, so the tiles differ only in the JobFeatureItem each
 * one passes. Test tags give the section and each tile a fixed handle for UI tests.
 */
package zenlalix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import renritia.RenriTiaItem
import actions.FeatureActions

@Composable
internal fun RenriTiaLoggedInSection(
    actions: FeatureActions
) {
    // height(IntrinsicSize.Max) sizes the row to its tallest child's intrinsic height. Combined
    // with fillMaxHeight on both columns, the two columns match that height, so tiles line up
    // across columns even when one label is longer.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .height(IntrinsicSize.Max)
            .testTag("jobs_homepage_job_feature_section_user_logged_in"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns carry weight(1f), so they split the width left after the 16dp gap. For
        // example, a 358dp content area minus 16dp leaves 342dp, which gives 171dp per column.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) on each tile splits the column height, minus the 16dp gap, equally
            // between its two tiles.
            RenriTiaItem(
                modifier = Modifier.weight(1f).testTag("jobs_homepage_button_candidate_profile"),
                item = JobFeatureItem.CandidateProfile,
                onClick = actions.onFeatureClicked
            )
            RenriTiaItem(
                modifier = Modifier.weight(1f).testTag("jobs_homepage_button_job_preferences"),
                item = JobFeatureItem.JobPreferences,
                onClick = actions.onFeatureClicked
            )
        }
        // Mirrors the first column. Changing the weights or spacing in only one column would
        // misalign the tiles across the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RenriTiaItem(
                modifier = Modifier.weight(1f).testTag("jobs_homepage_button_my_applications"),
                item = JobFeatureItem.MyApplications,
                onClick = actions.onFeatureClicked
            )
            RenriTiaItem(
                modifier = Modifier.weight(1f).testTag("jobs_homepage_button_notifications"),
                item = JobFeatureItem.Notifications,
                onClick = actions.onFeatureClicked
            )
        }
    }
}
