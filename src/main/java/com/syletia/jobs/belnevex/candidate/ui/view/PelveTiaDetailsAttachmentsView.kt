/*
 * Renders the attachments section of a candidate application. It shows a header with the
 * attachment count, then either one row per attachment or an empty-state block. Each row puts the
 * attachment name on the start side and a download label on the end side. Tapping the download
 * label passes that attachment to the shared actions object; this view does not download anything
 * itself. Test tags are set on the header, each row's parts and the empty state.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.actionTextStyle
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.titleTextStyle
import com.syletia.jobs.belnevex.views.SectionHeader
import com.syletia.jobs.belnevex.views.TwoColumnsLayout
import employer.applications.update.CandidateApplication
import employer.applications.update.JobApplicationAttachment as JobAttachment
import pelvetia.PelveTiaDetailsActions
import resources.R

@Composable
internal fun PelveTiaDetailsAttachmentsView(
    details: CandidateApplication,
    actions: PelveTiaDetailsActions
) {
    // The size is read once and used twice: in the header text and in the check that picks the
    // list or the empty state. With three attachments the header reads "<localized title> (3)".
    val attachmentsCount = details.attachments.size

    Column {
        SectionHeader(
            text = "${stringResource(R.string.ep_candidate_details_attachments)} ($attachmentsCount)",
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            labelModifier = Modifier.testTag("AttachmentsDetails")
        )

        // With no attachments the header still shows "(0)", and the empty-state block appears
        // below it instead of rows.
        if (attachmentsCount > 0) {
            // Rows appear in the list's own order, and each row gets its own attachment and the
            // same actions object.
            details.attachments.forEach { attachment ->
                TwoColumnsLayout(
                    modifier = Modifier.padding(vertical = 8.dp),
                    viewStart = { LabelView(attachment.name) },
                    viewEnd = { DownloadButton(attachment, actions) }
                )
            }
        } else {
            EmptyAttachmentsView()
        }
    }
}

@Composable
private fun LabelView(text: String) {
    // Long names are cut to one line with an ellipsis. The tag includes the raw name, so two
    // attachments with the same name get the same tag.
    Text(
        modifier = Modifier.testTag("Attachment_$text"),
        text = text,
        style = bodyTextStyle.copy(color = tokens.colors.secondary),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun EmptyAttachmentsView() {
    // Fills the width so that the centered icon, title and description sit in the middle of the
    // section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .testTag("EmptyAttachments"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_jobs_attachment),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 4.dp)
        )
        Text(
            modifier = Modifier.padding(vertical = 4.dp),
            text = stringResource(R.string.ep_candidate_details_no_attachments_title),
            style = titleTextStyle.copy(color = tokens.colors.primary).emphasized(),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            text = stringResource(R.string.ep_candidate_details_no_attachments_description),
            style = bodyTextStyle.copy(color = tokens.colors.primary),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun DownloadButton(
    attachment: JobAttachment,
    actions: PelveTiaDetailsActions
) {
    // The whole label is the tap target, and each tap sends the attachment to
    // onAttachmentDownload. The localized string is uppercased at display time, and the tag uses
    // the attachment name.
    Text(
        modifier = Modifier
            .clickable { actions.onAttachmentDownload(attachment) }
            .testTag("DownloadAttachment_${attachment.name}"),
        text = stringResource(R.string.ep_candidate_details_download).uppercase(),
        style = actionTextStyle.copy(color = tokens.colors.action).emphasized(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
