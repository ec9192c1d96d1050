/*
 * Builds a Compose bottom sheet for attaching either a CV or another document to an application
 * form. UploadAttachmentBottomSheet stacks a close icon, a heading and an AttachmentUploadCard,
 * and adds a subtitle and a privacy-policy line only when isCv is true. The card shows either
 * LoadingAttachmentSection or UploadFileSection, depending on isUploading, followed by file-type
 * and size hints. No state is held here: the caller owns isUploading and all callbacks and must
 * recompose with new values to switch between the idle and uploading views.
 */
package applyform.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.primaryIconButton as PrimaryIconButton
import com.norravia.design.components.stringResourceBold
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Full-width bordered card, flat at 0dp elevation, whose top section swaps on isUploading. The
 * upload button is removed entirely while uploading, so no new file search can start from this
 * card until the caller sets isUploading back to false.
 */
@Composable
fun AttachmentUploadCard(
    isCv: Boolean,
    isUploading: Boolean = false,
    searchFileAction: (Boolean) -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = getTokens().surface.card,
        border = BorderStroke(1.dp, getTokens().global.border),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only one of the two sections is emitted. Both emit loose children that sit directly
            // in this Column and are centred by it.
            if (isUploading) {
                LoadingAttachmentSection(isCv)
            } else {
                UploadFileSection(isCv, searchFileAction)
            }
            // The supported-file hint follows isCv. The size hint below uses the same CV string
            // for both kinds of attachment.
            Text(
                text =
                stringResource(
                    if (isCv) {
                        StringResources.jobs_af_cv_supported_files
                    } else {
                        StringResources.jobs_af_doc_supported_files
                    }
                ),
                modifier = Modifier.padding(top = 16.dp),
                style = OlxTypography.getBodySmall()
            )
            Text(
                text = stringResource(StringResources.jobs_af_cv_max_file_size),
                modifier = Modifier.padding(top = 2.dp, bottom = 16.dp),
                style = OlxTypography.getBodySmall()
            )
        }
    }
}

/**
 * Emits a 32dp ellipsis indicator and an isCv-specific uploading label. It has no container of its
 * own, so it relies on the caller's Column for vertical stacking and centring.
 */
@Composable
fun LoadingAttachmentSection(isCv: Boolean) {
    EllipsisProgressIndicator(Modifier.size(32.dp))
    Text(
        text = stringResource(
            if (isCv) {
                StringResources.jobs_af_cv_uploading
            } else {
                StringResources.jobs_af_doc_uploading
            }
        ),
        modifier = Modifier.padding(top = 16.dp),
        style = TypographyStyles.resolve(OlxTypography.getBody())
    )
}

/**
 * Lays out the whole sheet on the global background colour. searchFileAction receives isCv back,
 * closeAction is fired by the close icon, and openPrivacyPolicyAction is reachable only when isCv
 * is true.
 */
@Composable
fun UploadAttachmentBottomSheet(
    isCv: Boolean,
    isUploading: Boolean = false,
    searchFileAction: (Boolean) -> Unit,
    closeAction: () -> Unit,
    openPrivacyPolicyAction: () -> Unit,
) {
    Column(
        modifier = Modifier.background(getTokens().global.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters here. size(40.dp) followed by 16dp top and end padding leaves
            // a 24×24dp area. Because clickable comes after the padding, only that 24×24dp region
            // reacts to taps. align(TopEnd) overrides the Box's TopStart alignment.
            Image(
                painter = painterResource(DrawableIds.olx_ic_close_small_thick),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.TopEnd)
                    .clickable { closeAction() },
                colorFilter = ColorFilter.tint(getTokens().icon.tint)
            )
        }
        // The heading switches between the CV and document titles. Its 4dp top padding sits just
        // below the 40dp close-icon row.
        Text(
            text = stringResource(if (isCv) StringResources.add_cv else StringResources.jobs_af_doc_upload),
            style = TypographyStyles.resolve(HeadingStyles.getHeading4()),
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)
        )
        AttachmentUploadCard(isCv, isUploading, searchFileAction)
        // The subtitle and policy line exist only for CVs. Document uploads end the sheet after
        // the card, whose own 16dp bottom padding closes the layout.
        if (isCv) {
            Text(
                text = stringResource(StringResources.jobs_af_cv_subtitle),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = OlxTypography.getBodySmall()
            )
            // Policy text with the link part in bold; tapping it opens the privacy policy.
            val policyText = stringResourceBold(
                id = StringResources.jobs_af_cv_policy,
                boldPhraseId = listOf(StringResources.jobs_af_cv_policy_link)
            )

            // clickable wraps the whole Text, so tapping anywhere in the policy sentence, not just
            // the bold phrase, calls openPrivacyPolicyAction.
            Text(
                text = policyText,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .clickable { openPrivacyPolicyAction() },
                style = OlxTypography.getBodySmall()
            )
        }
    }
}

/**
 * Shows a CV or attachment icon above the primary upload button. The button forwards isCv to
 * searchFileAction, so a single handler can serve both attachment kinds.
 */
@Composable
fun UploadFileSection(isCv: Boolean, searchFileAction: (Boolean) -> Unit) {
    Image(
        painter = painterResource(
            if (isCv) {
                DrawableIds.ic_jobs_cv
            } else {
                DrawableIds.olx_jobs_ic_attachment
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(32.dp)
    )
    PrimaryIconButton(
        modifier = Modifier.padding(top = 12.dp),
        text = stringResource(StringResources.upload_files),
        onClick = { searchFileAction(isCv) }
    )
}
