/*
 * Shows a candidate profile summary banner: a header line, a full-width divider, then a row
 * pairing a progress avatar with the candidate's name and a completion line. The single percent
 * argument drives both the avatar's progress and the completion text, so the two always show the
 * same value.
 */
package candidateprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import applyform.R
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.PelveTiaProfileAvatar
import com.fixeads.olxportugal.R as CommonR

/**
 * Stateless: everything it shows comes from the two parameters and string resources.
 */
@Composable
internal fun CandidateProfileBanner(
    percent: Int,
    nameSurname: String,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is capped at two lines and ends with an ellipsis when it runs longer.
        Text(
            text = stringResource(R.string.cp_apply_success_page_header),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = OlxTypography.bold(TypographyStyles.bodyStyle()),
        )
        OlxDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
        )
        // The row has a fixed 68dp height, and the text column fills that height, so its centered
        // arrangement places the name and completion line in the middle of it, beside the
        // top-aligned avatar.
        Row(
            modifier = Modifier
                .height(68.dp),
            verticalAlignment = Alignment.Top,
        ) {
            PelveTiaProfileAvatar(progress = percent)
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = nameSurname,
                    style = OlxTypography.bold(TypographyStyles.titleStyle()),
                )
                // Builds one string from three parts: the percent formatted through the shared
                // format resource, a space, then the completion label.
                Text(
                    text = "${stringResource(CommonR.string.percent_value, percent)} ${stringResource(R.string.cp_completed)}",
                    modifier = Modifier.padding(top = 8.dp),
                    style = TypographyStyles.bodyStyle(),
                )
            }
        }
    }
}
