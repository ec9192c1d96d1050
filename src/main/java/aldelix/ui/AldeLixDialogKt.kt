/*
 * Renders the confirmation for leaving the job-ad editing flow as a bottom-sheet body: a close
 * icon in the top-right corner, an illustration, a title, a subtitle and a row of two buttons. The
 * dialog hides nothing itself. It only forwards taps to the two lambdas. The close icon and the
 * continue button both call cancelAction, and only the exit button calls closeAction, so the
 * caller decides what dismissal and leaving mean.
 */
package aldelix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.OlxThemeTokens
import com.syletia.jobs.design.DrawableResources
import app.drawable.DrawableIds
import resources.StringResources

@Composable
fun EditAldeLixBottomSheetDialog(
    cancelAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // Background comes before padding in the chain, so the 16dp inset is also painted with the
    // primary background colour.
    Column(
        modifier = Modifier
            .background(OlxThemeTokens.current().backgroundColors().primaryBackground())
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box fills the width so that the icon's own align(TopEnd) can push it to the right
        // edge, overriding the Box's TopStart default.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Because padding follows size(24.dp), the glyph is drawn in the inner 22dp, and the
            // clickable area that follows covers only that inner region. A null contentDescription
            // leaves the icon without an accessible label.
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .padding(1.dp)
                    .clickable {
                        // Closing by the icon is treated like "continue", not like exit.
                        cancelAction()
                    },
                colorFilter = ColorFilter.tint(OlxThemeTokens.current().iconColors().primaryIcon()),
            )
        }
        Image(
            painter = painterResource(id = DrawableResources.ic_jobs_looking_glass_circle),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Text(
            text = stringResource(id = StringResources.jobs_exit_dialog_title),
            modifier = Modifier.padding(top = 4.dp),
            style = TypographyStyles.toTextStyle(HeadingStyles.heading2())
        )
        Text(
            text = stringResource(id = StringResources.jobs_exit_dialog_subtitle),
            modifier = Modifier.padding(top = 16.dp),
            style = OlxTypography.getBody()

        )
        // The parameter names invert here: cancelAction becomes the continue button, keeping the
        // user in the flow, and closeAction becomes exit.
        ButtonsRow(
            continueAction = cancelAction,
            exitAction = closeAction,
        )
    }
}

@Composable
fun ButtonsRow(
    continueAction: () -> Unit,
    exitAction: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both buttons splits the row's width equally, and the 2dp horizontal
        // padding on each leaves a 4dp gap between them.
        OlxButtons.tertiaryButton(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 2.dp),
            text = stringResource(id = StringResources.jobs_exit_dialog_button_continue),
            onClick = continueAction
        )
        OlxButtons.primaryIconButton(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 2.dp),
            text = stringResource(id = StringResources.jobs_exit_dialog_button_exit),
            onClick = exitAction
        )
    }
}
