/*
 * Draws a bordered card with a tagged title row above a single tertiary button, and hands each
 * button press back to the caller through onCvParseAction. The composable keeps no state of its
 * own. cpCv only decides whether the button is enabled, and any work the press triggers happens in
 * the caller's lambda.
 */
package candidateprofile.profile.compose

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.components.tertiaryButton
import com.syletia.jobs.design.DrawableResources
import com.syletia.jobs.design.JobAdNewTag
import app.drawable.StringResources
import app.jobs.model.JobsAttachment

/**
 * The modifier parameter, with its default 12dp padding, is applied to the inner title Row rather
 * than to the Surface. A caller that passes its own modifier therefore replaces that padding and
 * styles only the row.
 */
@Composable
internal fun AldeLixSection(
    modifier: Modifier = Modifier
        .padding(12.dp),
    cpCv: JobsAttachment,
    onCvParseAction: () -> Unit,
) {
    // Only the bottom corners are rounded at 4dp while the top stays square, and the 2dp bottom
    // padding separates this card from whatever is laid out after it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 4.dp,
            bottomStart = 4.dp
        ),
        color = getTokens().surfaceColors().sectionBackground(),
        elevation = 0.dp,
        border = BorderStroke(1.dp, getTokens().borderColors().sectionBorder())
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                JobAdNewTag()
                // The title is the only weighted child in the Row, so it takes all the width left
                // after the tag and the 3f value does not change the split. The 16dp start padding
                // spaces it away from the tag.
                Text(
                    modifier = Modifier
                        .weight(3f)
                        .padding(16.dp, 0.dp, 0.dp, 0.dp),

                    text = stringResource(StringResources.jobs_asp_cv_parsing_title),
                    style = TypographyStyles.toTextStyle(OlxTypography.sectionTitle()),
                    textAlign = TextAlign.Start
                )
            }
            // The enabled state is read from cpCv.isValidAttachment() on each recomposition. The
            // click lambda does nothing but forward to onCvParseAction.
            tertiaryButton(
                modifier = Modifier.padding(bottom = 4.dp),
                contentModifier = Modifier.padding(horizontal = 2.dp),
                text = stringResource(StringResources.jobs_asp_cv_parsing_button),
                enabled = cpCv.isValidAttachment(),
                iconRes = DrawableResources.ic_parse,
                onClick = {
                    onCvParseAction()
                }
            )
        }
    }

}
