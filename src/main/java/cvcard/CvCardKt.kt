/*
 * Renders the CV section of an apply form as a flat card whose content depends on whether the
 * attachment is valid. CvCard holds a saveable expanded flag and passes it, with a toggle
 * callback, to CvCardHeader. The header shows a chevron only when there is no valid attachment, so
 * the flag can only change in that case. A valid attachment shows CvPresentCard and a switch that
 * reports to cvActions. A null or invalid one shows an attach button only after the user expands
 * the section.
 */
package cvcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import applyform.actions.CvActions
import applyform.actions.TrackingActions
import model.JobsAttachment2 as JobsAttachment
import applyform.sections.AttachSwitchCard
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized

@Composable
fun CvCard(
    modifier: Modifier = Modifier,
    jobsAttachment: JobsAttachment?,
    isChecked: Boolean,
    cvActions: CvActions,
    trackingActions: TrackingActions,
) {
    // rememberSaveable keeps this flag through recomposition and configuration changes. It starts
    // false, so with no valid CV the attach button stays hidden until the chevron is tapped.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = olxTokens().backgroundColors.card,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The toggle flips the flag before checking it, so tracking fires only on a
            // collapsed-to-expanded change. For example, false to true calls
            // onCvSectionExpandedAction once, while true to false calls nothing.
            CvCardHeader(
                jobsAttachment = jobsAttachment,
                expanded = expanded,
                onExpandAction = {
                    expanded = !expanded
                    if (expanded) {
                        trackingActions.onCvSectionExpandedAction()
                    }
                })

            // A null attachment makes `isValid == true` false, so null and invalid attachments
            // both get af_subtitle_cv. Only a valid one gets af_subtitle2_cv.
            Text(
                text = stringResource(
                    id = if (jobsAttachment?.isValid == true) {
                        StringResources.af_subtitle2_cv
                    } else StringResources.af_subtitle_cv
                ),
                color = olxTokens().textColors.subtitle,
                style = OlxTypography.body(),
                modifier = Modifier.padding(top = 8.dp)
            )

            // If lead contains previously attached CV then show preview card else show attach CV button
            if (jobsAttachment?.isValid == true) {
                // This inner column starts from a fresh Modifier, so the caller's padding or size
                // applies only to the outer card.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CvPresentCard(
                        cpCv = jobsAttachment,
                        cvActions = cvActions
                    )
                    // isChecked comes from the caller rather than local state, and the lambda
                    // forwards each value it receives to cvActions.onAttachCvAction.
                    AttachSwitchCard(
                        titleRes = StringResources.af_label_cv_included,
                        isChecked = isChecked,
                        onCheckAction = { seller -> cvActions.onAttachCvAction(seller) }
                    )
                }
            } else {
                // When collapsed, nothing follows the subtitle, so the card shows only the header
                // and the subtitle.
                if (expanded) {
                    // Passes null to onOpenAttachNewCvAction; this card supplies no attachment
                    // argument.
                    AttachCvButton(
                        onActionClickedAction = {
                            cvActions.onOpenAttachNewCvAction(null)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun CvCardHeader(
    jobsAttachment: JobsAttachment?,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandAction: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // weight(1f) gives the title all the width left after the 24dp chevron, which pushes the
        // icon to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = StringResources.cp_af_your_cv),
            style = OlxTypography.heading().emphasized(),
        )
        // The chevron is the only control that toggles expansion, and `!= true` shows it for both
        // a null and an invalid attachment.
        if (jobsAttachment?.isValid != true) {
            // Modifier order matters: size fixes a 24dp box, and padding insets the content by 2dp
            // at start and top. Because clickable comes after padding, it covers only the inset
            // 22dp area.
            Image(
                painter = painterResource(
                    id = if (expanded) {
                        // The icon points up while expanded and down while collapsed.
                        DrawableIds.olx_ic_chevron_up_thick
                    } else {
                        DrawableIds.olx_ic_chevron_down_thick
                    }
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(olxTokens().iconColors.tint),
                modifier = Modifier
                    .size(24.dp)
                    .padding(
                        start = 2.dp,
                        top = 2.dp
                    )
                    .clickable { onExpandAction() }
            )
        }
    }
}
