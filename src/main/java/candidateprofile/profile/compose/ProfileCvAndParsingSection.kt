/*
 * Shows the CV part of a candidate profile as a card with a heading and subtitle, followed by one
 * of two bodies. If there is a usable attachment, it shows that CV and, optionally, the AldeLix
 * parsing section. Otherwise it shows a centred add button. ProfileCvAndParsingSection chooses the
 * branch and passes its callbacks down through CvCard to CvPresentCard and AldeLixSection. No
 * state is kept here, and every user action goes back out through the lambdas.
 */
package candidateprofile.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

import candidateprofile.R.string
import app.jobs.model.JobsAttachment

import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.headingStyle
import com.norravia.design.core.compose.typography.toTextStyle

import app.ui.attachment.CvPresentCard

/**
 * Expects a non-null attachment. Its callbacks are passed on unchanged, except that onCvClick
 * becomes CvPresentCard's onViewAction.
 */
@Composable
private fun CvCard(
    attachment: JobsAttachment,
    showAldeLix: Boolean,
    onOpenAttachNewCvAction: (JobsAttachment?) -> Unit,
    onCvClick: () -> Unit = {},
    onRemoveAttachmentAction: () -> Unit,
    onCvParseAction: () -> Unit,
) {
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        CvPresentCard(
            cpCv = attachment,
            onOpenAttachNewCvAction = onOpenAttachNewCvAction,
            onViewAction = onCvClick,
            onRemoveAttachmentAction = onRemoveAttachmentAction,
        )
        // The parsing section is only shown under a displayed attachment; with no CV,
        // showAldeLix has no effect.
        if (showAldeLix) {
            // Gets the same attachment as the card above, so parsing acts on the CV being shown.
            AldeLixSection(
                onCvParseAction = onCvParseAction,
                cpCv = attachment,
            )
        }
    }
}

/**
 * Emits two Text nodes with no layout of its own, so they stack inside the caller's Column. The
 * subtitle keeps the body style and only swaps in the subtitle colour token.
 */
@Composable
private fun CvCardHeader() {
    Text(
        text = stringResource(string.cp_af_your_cv),
        style = toTextStyle(headingStyle()),
    )
    Text(
        text = stringResource(string.cp_af_cv_new_subtitile),
        modifier = Modifier.padding(top = 8.dp),
        style = bodyStyle().copy(color = getTokens().textColors.subtitle),
    )
}

/**
 * onCvClick defaults to a no-op, so callers may leave it out.
 */
@Composable
fun ProfileCvAndParsingSection(
    attachment: JobsAttachment?,
    showAldeLix: Boolean,
    onOpenAttachNewCvAction: (JobsAttachment?) -> Unit,
    onCvClick: () -> Unit = {},
    onRemoveAttachmentAction: () -> Unit,
    onCvParseAction: () -> Unit,
) {
    // Zero elevation and the card background token make the card flat. The 19dp vertical padding
    // sits outside the background.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 19.dp),
        shape = RoundedCornerShape(4.dp),
        color = getTokens().backgroundColors.card,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CvCardHeader()
            // The safe call returns Boolean?, so "== true" sends both a null attachment and a
            // false check to the add button.
            if (attachment?.hasNameAndId() == true) {
                CvCard(
                    attachment = attachment,
                    onOpenAttachNewCvAction = onOpenAttachNewCvAction,
                    onRemoveAttachmentAction = onRemoveAttachmentAction,
                    showAldeLix = showAldeLix,
                    onCvParseAction = onCvParseAction,
                    onCvClick = onCvClick,
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Passing null tells the shared onOpenAttachNewCvAction that this is the add
                    // case. When a CV exists, the same callback goes to CvPresentCard instead. The
                    // label is "+ " joined to the localized text.
                    tertiaryButton(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        contentModifier = Modifier.padding(horizontal = 2.dp),
                        text = "+ " + stringResource(string.add_cv),
                        onClick = {
                            onOpenAttachNewCvAction(null)
                        }
                    )
                }

            }
        }
    }
}
