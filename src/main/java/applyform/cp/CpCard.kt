/*
 * Draws the candidate profile section of the apply form: a title, a subtitle and a CpDataCard,
 * stacked in a card. It holds no state of its own. The attached flag and both action callbacks
 * come from the caller and are passed straight down to CpDataCard, so whatever changes attachment
 * must update isCpAttached from outside.
 */
package applyform.cp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import model.CandidateProfileDetails
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun CpCard(
    modifier: Modifier = Modifier,
    candidateProfileDetails: CandidateProfileDetails,
    isCpAttached: Boolean,
    onGoToCandidateProfileAction: () -> Unit,
    onAttachCpAction: (show: Boolean) -> Unit,
) {
    // Only the top corners are rounded and elevation is zero, so the card sits flat. The 2dp
    // vertical padding spaces it from neighbouring sections, and the background colour comes from
    // the design tokens.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        color = getTokens().backgroundColors().surface(),
        elevation = 0.dp,
    ) {
        // The 12dp horizontal and 8dp vertical inner padding sets the gap between the card edge
        // and its text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title style goes through TypographyStyles.resolve. The subtitle below instead
            // copies the body style and swaps in the secondary text colour, which makes it look
            // muted.
            Text(
                text = stringResource(id = StringResources.my_olx_jobs_candidate_profile),
                style = TypographyStyles.resolve(OlxTypography.title())
            )
            Text(
                text = stringResource(id = StringResources.jobs_af_cp_subtitle),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.body().copy(color = getTokens().textColors().secondary())
            )
            // isCpAttached is passed on as isAttached. onAttachCpAction keeps its Boolean show
            // argument, so CpDataCard decides which value to send.
            CpDataCard(
                candidateProfileDetails = candidateProfileDetails,
                isAttached = isCpAttached,
                onGoToCandidateProfileAction = onGoToCandidateProfileAction,
                onAttachCpAction = onAttachCpAction
            )
        }
    }
}
