/*
 * Draws a bordered card for one attached CV, showing its file name, an optional creation date and
 * a three-dot button that opens an attachment menu. The only local state is a saveable flag for
 * whether the menu is open: the three-dot button toggles it, and the menu's dismiss callback
 * clears it. The other menu callbacks are passed through from the caller unchanged.
 */
package app.ui.attachment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.jobs.model.JobsAttachment
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.TypographyTokens
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Only the attach-new action receives the attachment (cpCv); the view and remove callbacks take no
 * arguments, so the caller must already know which attachment they refer to.
 */
@Composable
fun CvPresentCard(
    cpCv: JobsAttachment,
    onOpenAttachNewCvAction: (JobsAttachment) -> Unit,
    onViewAction: () -> Unit = {},
    onRemoveAttachmentAction: () -> Unit
    ) {

    // rememberSaveable keeps the open/closed flag across recompositions and saved-state
    // restoration. The holder itself is never reassigned; only its value changes.
    var menuExpanded = rememberSaveable { mutableStateOf(false) }

    // The card's height is clamped between 72 and 92 dp, and only its top corners are rounded.
    // With zero elevation, the one-dp outline is the only edge.
    Card(
        modifier = Modifier
            .padding(top = 24.dp)
            .heightIn(min = 72.dp, max = 92.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        backgroundColor = tokens.backgroundColors().surface(),
        border = BorderStroke(1.dp, tokens.borderColors().outline()),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DrawableIds.olx_jobs_ic_document),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
            )
            // weight(1f) gives the text column all the width left after the 32 dp icon and the 24
            // dp menu button, which keeps the button at the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = cpCv.fileName,
                    style = TypographyStyles.emphasized(TypographyTokens.primaryStyle())
                )
                // A blank or whitespace-only createdAt is skipped entirely, so the card then shows
                // only the file name.
                if(cpCv.createdAt.isNotBlank()) {
                    Text(
                        text = cpCv.createdAt,
                        modifier = Modifier.padding(top = 2.dp),
                        style = TypographyTokens.secondaryStyle()
                            .copy(color = tokens.textColors().secondary())
                    )
                }
            }
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_three_dots),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Tapping the button while the menu is open closes it again.
                        menuExpanded.value = !menuExpanded.value
                    },
                colorFilter = ColorFilter.tint(
                    tokens.iconColors().tint()
                )
            )
            // The arguments are positional: the open flag, whether fileUrl is non-blank, a dismiss
            // lambda that resets the flag to false, an attach-new lambda that passes cpCv, and
            // then the caller's view and remove callbacks.
            AttachmentDropdownMenu(
                menuExpanded.value,
                cpCv.fileUrl.isNotBlank(),
                { menuExpanded.value = false },
                { onOpenAttachNewCvAction(cpCv) },
                onViewAction,
                onRemoveAttachmentAction
            )
        }
    }
}
