/*
 * Draws one attachment as a bordered card row showing an icon, the file name and a three-dots
 * button that opens a dropdown menu. The only local state is whether that menu is open, and each
 * card keeps its own. The menu's change and remove choices pass this card's attachment to the
 * shared AttachmentsActions handler, which decides what happens next.
 */
package jobs.applyform.attachments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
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
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import applyform.actions.AttachmentsActions
import cvcard.AttachmentDropdownMenu
import model.JobsAttachment2 as JobsAttachment
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun AttachmentItemCard(
    modifier: Modifier = Modifier,
    jobsAttachment: JobsAttachment,
    attachmentsActions: AttachmentsActions
) {
    // rememberSaveable keeps the open or closed flag through recomposition and saved-state
    // restore, so an open menu stays open after activity recreation; it starts closed.
    var menuVisible by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before height, so the 16dp gap sits outside the bordered area and the card
        // takes 88dp in all (16 + 72). Only the top corners are rounded.
        Surface(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(72.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
            color = getTokens().backgrounds().surface(),
            border = BorderStroke(width = 1.dp, color = getTokens().borders().divider()),
            elevation = 0.dp
        ) {

            // The 16dp inner padding leaves 40dp of height (72 - 2 × 16), which is enough for the
            // 32dp icon and the 24dp dots button, both centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {

                Image(
                    painter = painterResource(DrawableIds.olx_jobs_ic_attachment),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                // weight(1f) gives the name all width left after the two fixed-size images, so a
                // long name cannot push the dots button out of the row.
                Text(
                    text = jobsAttachment.fileName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = TypographyStyles.toTextStyle(OlxTypography.body())
                )

                // Tapping toggles the flag, so a second tap on the dots closes a menu that is
                // already open.
                Image(
                    painter = painterResource(DrawableIds.olx_ic_three_dots),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { menuVisible = !menuVisible },
                    colorFilter = ColorFilter.tint(getTokens().icons().tint())
                )

                // Dismissal resets the shared flag to false; the change and remove callbacks only
                // forward jobsAttachment and leave the flag as it is.
                AttachmentDropdownMenu(
                    expanded = menuVisible,
                    onDropdownDismissAction = {
                        menuVisible = false
                    },
                    onChangeAttachmentAction = {
                        attachmentsActions.onOpenAttachNewAttachmentAction(jobsAttachment)
                    },
                    onRemoveAttachmentAction = {
                        attachmentsActions.onRemoveAttachmentAction(jobsAttachment)
                    }
                )


            }

        }


    }

}
