/*
 * Renders the candidate-profile section of the apply form as a bordered card holding a header and
 * a per-category summary, followed by a switch. CpDataCard keeps no state of its own. The caller
 * supplies isAttached, and the same value goes to the header, the details and the switch, so all
 * three recolour together. Flipping the switch only reports the new value through
 * onAttachCpAction, and the header button reports through onGoToCandidateProfileAction. The UI
 * changes only when the caller passes the updated state back in as isAttached.
 */
package applyform.cp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import applyform.sections.AttachSwitchCard
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toStyle
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.design.PelveTiaProfileAvatar
import model.CandidateProfileDetails

@Composable
internal fun CpDataCard(
    candidateProfileDetails: CandidateProfileDetails,
    isAttached: Boolean,
    onGoToCandidateProfileAction: () -> Unit,
    onAttachCpAction: (Boolean) -> Unit
) {
    // The outer Column stacks the card and the switch, so the switch sits below the card and
    // outside its border.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the top corners are rounded, at 4 dp, and the bottom edge stays square. With zero
        // elevation, the 1 dp divider-coloured border is the only outline.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
            backgroundColor = tokens().card.background,
            border = BorderStroke(1.dp, tokens().border.divider),
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CpDataHeader(candidateProfileDetails, isAttached, onGoToCandidateProfileAction)

                CpDataDetails(
                    candidateProfileDetails = candidateProfileDetails,
                    isAttached = isAttached
                )
            }
        }

        // remember keyed on onAttachCpAction keeps one lambda instance across recompositions. It
        // rebuilds the lambda only when the caller passes a different callback, so
        // AttachSwitchCard is not given a new function object on every recomposition.
        AttachSwitchCard(
            modifier = Modifier.padding(12.dp),
            titleRes = StringResources.jobs_af_cp_include_switch,
            isChecked = isAttached,
            onCheckAction = remember(onAttachCpAction) {
                { isChecked -> onAttachCpToggle(onAttachCpAction, isChecked) }
            }
        )
    }
}

/**
 * Forwards the switch's new checked state to the caller's callback unchanged and adds no logic of
 * its own.
 */
private fun onAttachCpToggle(
    onAttachCpAction: (Boolean) -> Unit,
    isChecked: Boolean
) {
    onAttachCpAction(isChecked)
}

@Composable
private fun CpDataHeader(
    candidateProfileDetails: CandidateProfileDetails,
    isAttached: Boolean,
    onGoToCandidateProfileAction: () -> Unit
) {
    // The name colour follows the attachment state, using titleActive when attached and
    // titleInactive otherwise.
    val textColor = if (isAttached) tokens().card.titleActive else tokens().card.titleInactive

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PelveTiaProfileAvatar(
            modifier = Modifier.size(32.dp),
            iconModifier = Modifier.size(28.dp),
            url = candidateProfileDetails.avatarUrl
        )

        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = candidateProfileDetails.personalData.name,
            style = OlxTypography.heading().toStyle().copy(color = textColor)
        )

        // The Box fills whatever width is left after the avatar and the name. The button's
        // CenterEnd alignment overrides the Box's TopStart default, which pushes the button to the
        // right edge of the row.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            OlxButtons.tertiaryButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                contentModifier = Modifier.padding(vertical = 2.dp),
                text = stringResource(StringResources.edit),
                iconRes = DrawableIds.ic_eye,
                onClick = onGoToCandidateProfileAction
            )
        }
    }
}
