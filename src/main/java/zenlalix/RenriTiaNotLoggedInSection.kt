/*
 * Shows an outlined card for a signed-out user, with a title, a description and a single button
 * for logging in or creating an account. The Surface fixes the card at 390dp wide with 4dp
 * corners, a 1dp token-coloured border and zero elevation, so it reads as outlined rather than
 * shadowed. The Column centres its three children horizontally. The button's click goes straight
 * to actions.onLoginActionButtonClicked.
 */
package zenlalix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.resolveTextStyle
import com.norravia.design.core.compose.getTokens
import resources.StringResources
import actions.FeatureActions

@Composable
internal fun RenriTiaNotLoggedInSection(
    actions: FeatureActions
) {
    // Padding comes before width, so the 16dp margin sits outside the 390dp card and the whole
    // footprint is 422dp wide when the constraints allow it.
    Surface(
        modifier = Modifier
            .padding(16.dp)
            .width(390.dp)
            .testTag("jobs_homepage_job_features_section_user_not_logged_in"),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(
            width = 1.dp,
            color = getTokens().borderColors().cardColor()
        ),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title's 16dp top padding matches the button's 16dp bottom padding, so the card
            // has equal inner space above and below its content.
            Text(
                text = stringResource(StringResources.jobs_jh_job_features_not_logged_title),
                modifier = Modifier.padding(top = 16.dp),
                style = resolveTextStyle(TypographyStyles.getTitleStyle())
            )

            // The vertical 4dp here leaves 4dp between title and description. Added to the
            // button's 12dp top padding, it leaves 16dp between description and button.
            Text(
                text = stringResource(StringResources.jobs_jh_job_features_not_logged_description),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                ),
                style = TypographyStyles.getDescriptionStyle()
            )

            // The testTag follows the padding in the chain, so tests locate the button by this tag
            // independently of its text.
            OlxButtons.secondaryButtonWithLeadingContent(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 16.dp
                    )
                    .testTag("jobs_homepage_button_login_or_create_account"),
                text = stringResource(StringResources.log_in_create_account),
                onClick = actions.onLoginActionButtonClicked
            )
        }
    }
}
