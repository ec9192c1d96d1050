/*
 * Renders a card for an attached CV with a document icon, its title, an optional subtitle and a
 * three-dot button that opens an attachment menu. One saved boolean holds whether the menu is
 * open. The button flips it and any dismiss request clears it. Menu choices go to the CvActions
 * callbacks, and the change action is bound to this card's CV.
 */
package cvcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import applyform.actions.CvActions
import model.JobsAttachment2
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens

@Composable
fun CvPresentCard(
    cpCv: JobsAttachment2,
    cvActions: CvActions,
) {
    // rememberSaveable keeps the open/closed flag through recomposition and saved-state
    // restoration, such as a configuration change.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // The height is held between 72 and 92 dp. Only the top corners are rounded.
    Card(
        modifier = Modifier
            .padding(top = 24.dp)
            .heightIn(min = 72.dp, max = 92.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        backgroundColor = getTokens().background.cardSurface,
        border = BorderStroke(1.dp, getTokens().border.cardOutline),
        elevation = 0.dp
    ) {
        val showMenu = expanded
        // Download is offered only when fileName has a non-whitespace character, so a name of "
        // " hides it.
        val showDownload = cpCv.fileName.isNotBlank()
        // Any dismiss request collapses the menu, whatever flag it carries.
        val setMenuExpanded =
            remember {
                { _: Boolean ->
                    expanded = false
                }
            }
        // The lambda is remembered without keys, which holds because it reads and writes the state
        // delegate rather than a captured copy. Two taps open and then close the menu.
        val toggleMenu =
            remember {
                { -> expanded = !expanded }
            }
        // Keyed on cvActions and cpCv so a new CV or handler rebuilds the lambda instead of
        // reporting a stale attachment. The trailing Unit keeps the lambda typed as returning Unit
        // whatever the callback returns.
        val openAttachNewCvAction =
            remember(cvActions, cpCv) {
                {
                    cvActions.onOpenAttachNewCvAction(cpCv)
                    Unit
                }
            }

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(id = DrawableIds.olx_jobs_ic_document),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
            )
            // weight(1f) gives the text the width left between the two icons, which keeps the
            // three-dot icon at the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
            ) {
                Text(
                    text = cpCv.title,
                    style = TypographyStyles.emphasized(TypographyTokens.titleText)
                )
                // A blank subtitle drops the second line, so the card can stay nearer its 72 dp
                // minimum.
                if (cpCv.subtitle.isNotBlank()) {
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = cpCv.subtitle,
                        style = TypographyTokens.subtitleText.copy(color = getTokens().text.subtitleColor)
                    )
                }
            }

            Image(
                painter = painterResource(DrawableIds.olx_ic_three_dots),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = toggleMenu),
                colorFilter = ColorFilter.tint(getTokens().icon.menuTint)
            )
            // Remove and download are passed straight through from cvActions. Only the change
            // action is wrapped so that it carries cpCv.
            AttachmentDropdownMenu(
                expanded = showMenu,
                showDownload = showDownload,
                onDropdownDismissAction = setMenuExpanded,
                onChangeAttachmentAction = openAttachNewCvAction,
                onDownloadAttachmentAction = cvActions.onDownloadCvAction,
                onRemoveAttachmentAction = cvActions.onCvRemoveAction
            )
        }
    }
}
