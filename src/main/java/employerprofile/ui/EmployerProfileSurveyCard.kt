/*
 * Draws a full-width feedback card with an uppercase label, a description and a secondary button,
 * all from string resources. The caller's onClick is passed straight to the button, and the card
 * holds no state.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.employerprofile.views.TextWithBackgroundLabel

import java.util.Locale

@Composable
fun EmployerProfileSurveyCard(onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
    ) {
        // Background is applied before the 24dp padding, so the card colour covers the inner
        // padding. The Surface's 16dp and 8dp outer padding stays outside the coloured area.
        Column(modifier = Modifier.background(tokens.backgroundColors.card).padding(24.dp)) {
            // Uppercasing with Locale.ROOT keeps the label the same on every device locale, so a
            // language with special casing rules, such as Turkish dotted i, cannot change it.
            TextWithBackgroundLabel(
                text = stringResource(app.drawable.StringResources.e_profile_jobs_test_version_label).uppercase(
                    Locale.ROOT
                ), modifier = Modifier.padding(bottom = 16.dp)
            )
            Text(
                text = stringResource(app.drawable.StringResources.e_profile_jobs_feedback_description),
                style = OlxTypography.bodyText(),
                color = tokens.textColors.body
            )
            // The test tag is on the button rather than the card, so UI tests find and click the
            // button itself.
            secondaryButtonWithLeadingContent(
                text = stringResource(app.drawable.StringResources.e_profile_jobs_feedback_button_text),
                modifier = Modifier
                    .testTag("employer_profile_survey")
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                onClick = onClick
            )
        }
    }
}
