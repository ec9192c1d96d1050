/*
 * Renders the attachments section of an apply form as a card with a title row, a fixed subtitle
 * and, while expanded, one card per attachment plus a card for attaching another file.
 * AttachmentsCard owns the expanded flag and hands the header a callback that flips it, so the
 * chevron in AttachmentsCardHeader is the only control that opens or closes the section. Tracking
 * is reported through TrackingActions on expand only. File actions go to AttachmentsActions, both
 * from each item card and from the attach card.
 */
package jobs.applyform.attachments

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
import applyform.actions.AttachmentsActions
import applyform.actions.TrackingActions
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import model.JobsAttachment2
import resources.R

@Composable
fun AttachmentsCard(
    modifier: Modifier = Modifier,
    attachmentsList: List<JobsAttachment2>,
    attachmentsActions: AttachmentsActions,
    trackingActions: TrackingActions
) {
    // The initial value is read only when the state is first created. A list that starts empty
    // therefore starts collapsed, and a later change to the list does not reopen it.
    // rememberSaveable keeps the flag across configuration changes.
    var expanded by rememberSaveable { mutableStateOf(value = attachmentsList.isNotEmpty()) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = getTokens().surfaceColors.container,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AttachmentsCardHeader(
                expanded = expanded,
                onExpandAction = {
                    expanded = !expanded
                    if (expanded) {
                        // This is reached only when the toggle has just opened the section, so
                        // collapsing sends no tracking event.
                        trackingActions.onAttachmentsSectionExpandedAction()
                    }
                }
            )
            // This subtitle is shown whether or not the section is expanded.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.jobs_af_attachments_subtitle),
                style = OlxTypography.bodyStyle.copy(color = getTokens().textColors.secondary)
            )
            if (expanded) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(id = R.string.cp_af_attach_files_subtitle),
                    style = TypographyStyles.emphasized(OlxTypography.bodyStyle).copy(color = getTokens().textColors.secondary)
                )
                // Items are emitted in list order with no key, so Compose matches each item card
                // to its position in the list.
                attachmentsList.forEach { cv ->
                    AttachmentItemCard(
                        jobsAttachment = cv,
                        attachmentsActions = attachmentsActions
                    )
                }
                // Attaching another file is offered only while fewer than five are attached
                if (attachmentsList.size < 5) {
                    // The attach card calls the same action every time and passes null as its
                    // argument.
                    AttachmentsEmptyAttachCard(onAttachNewCvAction = { attachmentsActions.onOpenAttachNewAttachmentAction(null) })
                }
            }
        }
    }
}

@Composable
fun AttachmentsCardHeader(expanded: Boolean, onExpandAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With weight(1f) the title takes all width the chevron leaves, which pushes the chevron
        // to the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.jobs_af_attachments_title),
            style = TypographyStyles.emphasized(OlxTypography.titleStyle),
        )
        // The icon points up while expanded and down while collapsed, matching what a tap will do.
        Image(
            modifier = Modifier
                .size(24.dp)
                .padding(start = 2.dp, top = 2.dp)
                .clickable {
                    onExpandAction()
                },
            painter = painterResource(if (expanded) R.drawable.olx_ic_chevron_up_thick else R.drawable.olx_ic_chevron_down_thick),
            contentDescription = null,
            colorFilter = ColorFilter.tint(getTokens().iconColors.primary)
        )
    }
}
