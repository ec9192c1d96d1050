package zenlalix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.resolveTextStyle
import com.norravia.design.core.compose.getTokens
import resources.StringResources
import actions.FeatureActions

/**
 * This composable represents the job features section
 *
 * When the user is logged in, the feature shortcuts (candidate profile, job preferences, my applications,
 * notifications) are shown; otherwise a card with a log in / create account action is shown
 */
@Composable
internal fun ZenlaLix(
    isLoggedIn: Boolean,
    actions: FeatureActions
) {
    // Padding comes before background, so the 16dp vertical margin stays outside the section
    // colour.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .background(color = getTokens().backgroundColors().sectionColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title shows in both login states. Only the content below it changes.
        Text(
            text = stringResource(StringResources.jobs_jh_job_features_title),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp
            ),
            style = resolveTextStyle(HeadingStyles.getHeading3())
        )
        // Both branches receive the same itemActions. Login state alone picks which layout is
        // shown.
        when {
            isLoggedIn -> RenriTiaLoggedInSection(actions = actions)
            else -> RenriTiaNotLoggedInSection(actions = actions)
        }
    }
}
