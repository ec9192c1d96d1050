/*
 * Shows a row of job-ad tags: the employer-verified tag with a tap-to-open tooltip, or else the
 * matched tag, then the UA flag tag. The row appears whenever any flag is set, so a non-null false
 * isEmployerVerified alone still yields a row with just its 12 dp top padding.
 */
package jobad.adinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.Tooltip
import com.norravia.design.components.tooltip.tooltipStyle
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.design.JobAdEmployerVerifiedTag
import com.syletia.jobs.design.JobAdMatchedTag
import com.syletia.jobs.design.JobAdUaFlagTag
import jobad.R

@Composable
internal fun AdTagsItem(isMatched: Boolean, isUaFlagged: Boolean, isEmployerVerified: Boolean?) {
    if (isMatched || isUaFlagged || isEmployerVerified != null) {
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Verified takes precedence: when both isEmployerVerified and isMatched are true, only
            // the verified tag is drawn here.
            if (isEmployerVerified == true) {
                // remember keeps the tooltip's visibility across recompositions; this same state
                // is passed to Tooltip, so the tag's click shows it.
                val tooltipRef = remember { mutableStateOf(false) }
                Box {
                    JobAdEmployerVerifiedTag(Modifier.clickable(onClick = { tooltipRef.value = true }))
                    Tooltip(
                        anchorEdge = AnchorEdge.Bottom,
                        visibilityState = tooltipRef,
                        style = tooltipStyle(getTokens().inverse.background, cornerRadius = 8.dp),
                        showArrow = true,
                        text = stringResource(R.string.jobs_verified_employer_tooltip),
                    )
                }
            } else if (isMatched) {
                JobAdMatchedTag()
            }
            if (isUaFlagged) {
                // Padding follows isMatched alone: matched true, flagged true, verified null gives
                // the matched tag, then the UA tag 8 dp to its right.
                val shouldPad = isMatched
                JobAdUaFlagTag(if (shouldPad) Modifier.padding(start = 8.dp) else Modifier)
            }
        }
    }
}
