/*
 * Lays out a left-aligned success header whose title depends on questionsSent, with the badge
 * beside a column that holds the title and two buttons. The outer Column paints the background
 * colour from the design tokens, and the Row splits its width between the badge and the column by
 * weight. It keeps no state: `continueSearchAction` and `viewMyApplicationsAction` are only called
 * from their buttons, so the caller decides what each one leads to.
 */
package applysuccess.ui.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.DrawableResources
import resources.StringResources

@Composable
fun ApplySuccessNewBanner(
    questionsSent: Boolean,
    continueSearchAction: () -> Unit,
    viewMyApplicationsAction: () -> Unit
) {
    Column(
        modifier = Modifier.background(getTokens().colors().background()),
        verticalArrangement = Arrangement.Top
    ) {
        // The 56dp top padding pushes the whole header well below the top edge, and the uneven
        // start and end paddings (12dp and 16dp) shift it a little toward the start.
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 56.dp,
                end = 16.dp,
                bottom = 4.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 1f here and 4f on the column split the row's available width 1:4; for
            // example, 300dp gives 60dp to the badge and 240dp to the text column. The 64dp size
            // still limits the badge's height.
            Image(
                painter = painterResource(id = DrawableResources.ic_apply_form_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .weight(1f)
            )

            Column(
                modifier = Modifier
                    .weight(4f)
                    .padding(start = 8.dp)
            ) {
                // When questionsSent is true the title reads jobs_apply_questions_sent, otherwise
                // jobs_application_sent_title; the rest of the layout does not change.
                Text(
                    text = stringResource(
                        id = if (questionsSent) StringResources.jobs_apply_questions_sent
                        else StringResources.jobs_application_sent_title
                    ),
                    modifier = Modifier.padding(start = 14.dp),
                    style = TypographyStyles.toTextStyle(HeadingStyles.heading4)
                )
                // Its 14dp start padding matches the title's, so the two line up, while the
                // tertiary button below has no start padding.
                primaryIconButton(
                    modifier = Modifier
                        .height(50.dp)
                        .padding(start = 14.dp, top = 8.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    onClick = { continueSearchAction() },
                    text = stringResource(id = StringResources.cp_after_apply_success_page_continue_search_button),
                    textAlign = TextAlign.Center
                )
                tertiaryButton(
                    modifier = Modifier.padding(top = 6.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(id = StringResources.cp_after_apply_success_page_view_applications_button),
                    onClick = viewMyApplicationsAction
                )
            }
        }
    }
}
