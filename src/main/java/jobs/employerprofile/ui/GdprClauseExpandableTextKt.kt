/*
 * Shows a GDPR heading taken from a string resource, a 12 dp gap, and then the given clause text
 * in an expandable block. The block starts at two lines and ends with an ellipsis when the text is
 * longer. Its button reads "read more" while collapsed and "read less" while expanded, and
 * OlxExpandableText handles the toggling. The column fills the width of whatever modifier the
 * caller passes.
 */
package jobs.employerprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxExpandableText
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import jobad.R

@Composable
internal fun GdprClauseExpandableText(gdprClause: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.post_jobs_ad_gdpr),
            style = TypographyStyles.toStyle(SmallCapsStyles.captionLarge)
        )

        Spacer(Modifier.height(12.dp))
        // The clause is passed unchanged, and the collapsed or expanded state lives inside
        // OlxExpandableText, not in this function.
        OlxExpandableText(
            text = gdprClause,
            expandedButtonText = stringResource(R.string.expandable_read_less),
            collapsedButtonText = stringResource(R.string.expandable_read_more),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
