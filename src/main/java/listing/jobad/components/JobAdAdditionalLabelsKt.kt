/*
 * Lays out a job ad's extra badges in one top-aligned row. At most one highlight badge is chosen
 * from the highlight type, and the flag tag can follow it.
 */
package listing.jobad.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.common.data.openapi.jobad.JobAdHighlightType
import components.JobAdRecommendedLabel
import components.JobAdUaFlagTag

/** Shows the highlight badge for [highlightType], followed by the UA flag tag when [showUaFlag] is set. */
@Composable
fun JobAdAdditionalLabels(
    highlightType: JobAdHighlightType,
    showUaFlag: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each highlight badge brings its own 8dp trailing spacer, so with NONE the flag tag
        // starts at the row's start with no gap.
        when (highlightType) {
            JobAdHighlightType.RECOMMENDED -> {
                JobAdRecommendedLabel()
                Spacer(modifier = Modifier.size(8.dp))
            }
            JobAdHighlightType.PROMOTED -> {
                JobAdPromotedLabel()
                Spacer(modifier = Modifier.size(8.dp))
            }
            JobAdHighlightType.NONE -> Unit
        }
        // The flag does not depend on the highlight type, so both can appear together; with NONE
        // and no flag the row is empty.
        if (showUaFlag) {
            JobAdUaFlagTag()
        }
    }
}
