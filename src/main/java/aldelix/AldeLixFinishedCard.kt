/*
 * Draws a bordered card saying the user's profile was updated: a 40dp icon on the left, and a
 * title, subtitle and button stacked to its right. It holds no state; the only input is the
 * button's click callback, which is passed straight through.
 */
package aldelix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import applyform.R
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.design.DrawableResources

/**
 * onViewMyCpAction runs only when the button is tapped, never during composition, so
 * recompositions cannot trigger navigation or other side effects.
 */
@Suppress("DEPRECATION")
@Composable
fun AldeLixFinishedCard(
    onViewMyCpAction: () -> Unit
) {
    // The 12dp horizontal and 10dp vertical padding sits outside the Surface, so the border is
    // inset from the parent's edges. With elevation 0 the card casts no shadow, and the 1dp
    // outline alone sets it apart from the background.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        shape = RoundedCornerShape(4.dp),
        color = getTokens().backgrounds().surface(),
        border = BorderStroke(
            width = 1.dp,
            color = getTokens().borders().outline()
        ),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row {
                // A null contentDescription makes accessibility services skip this icon, so screen
                // readers announce only the title and subtitle.
                Image(
                    painter = painterResource(DrawableResources.ic_profile_created),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )

                // Texts and button share the remaining row width, indented from the icon
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 40.dp)
                ) {
                    Text(
                        text = stringResource(R.string.jobs_asp_profile_updated_title),
                        textAlign = TextAlign.Start,
                        style = TypographyStyles.resolve(
                            OlxTypography.titleStyle()
                        )
                    )

                    // The top padding gives 12dp of space below the title, and the button's own
                    // 16dp top padding spaces it below this subtitle.
                    Text(
                        text = stringResource(R.string.jobs_asp_profile_updated_subtitle),
                        modifier = Modifier.padding(top = 12.dp),
                        textAlign = TextAlign.Start,
                        style = OlxTypography.bodyStyle()
                    )

                    // The callback is handed over unchanged, so any navigation happens entirely in
                    // the caller.
                    secondaryButtonWithLeadingContent(
                        modifier = Modifier.padding(top = 16.dp),
                        text = stringResource(R.string.jobs_view_my_profile_button),
                        onClick = onViewMyCpAction
                    )
                }
            }
        }
    }
}
