/*
 * Lays out a centred success block: a badge drawn over a wide background image, a heading and a
 * subtitle taken from string resources, then a primary and a tertiary button. The composable holds
 * no state of its own; each button only calls the lambda the caller passed in, so what happens
 * next is decided outside.
 */
package applysuccess.ui.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.DrawableResources
import resources.StringResources

@Composable
fun ApplySuccessBanner(
    continueSearchAction: () -> Unit,
    viewMyApplicationsAction: () -> Unit
) {
    // Centring on both axes keeps the narrower texts and buttons lined up under the badge,
    // whatever width the parent gives.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box places its children in order, so the second Image is drawn on top of the first, both
        // centred in the same full-width slot.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null contentDescription lets accessibility services skip this image as decoration.
            Image(
                modifier = Modifier.height(110.dp).fillMaxWidth().align(Alignment.Center),
                painter = painterResource(id = DrawableResources.background_completed),
                contentDescription = null
            )
            // At 80dp the badge is shorter than the 110dp background, so on a tall enough layout
            // the background shows around it.
            Image(
                painter = painterResource(id = DrawableResources.ic_apply_form_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center)
            )
        }
        // The heading and the subtitle use different side paddings (20dp and 16dp), so long text
        // wraps at slightly different widths.
        Text(
            text = stringResource(id = StringResources.cp_af_apply_form_sent),
            modifier = Modifier.padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(HeadingStyles.heading4)
        )
        Text(
            text = stringResource(id = StringResources.cp_after_apply_success_page_subtitle),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
            textAlign = TextAlign.Center,
            style = OlxTypography.subtitleStyle()
        )
        // The 12dp top padding sits inside the 50dp height, which leaves 38dp for the button
        // itself.
        primaryIconButton(
            modifier = Modifier
                .height(50.dp)
                .padding(top = 12.dp),
            contentModifier = Modifier.padding(horizontal = 2.dp),
            onClick = { continueSearchAction() },
            text = stringResource(id = StringResources.cp_after_apply_success_page_continue_search_button),
            textAlign = TextAlign.Center,
        )
        // The callback is passed straight through here, while the button above wraps its callback
        // in a lambda; either way it runs once per click.
        tertiaryButton(
            modifier = Modifier.padding(top = 4.dp),
            contentModifier = Modifier.padding(horizontal = 2.dp),
            text = stringResource(id = StringResources.cp_after_apply_success_page_view_applications_button),
            onClick = viewMyApplicationsAction
        )
    }
}
