/*
 * Builds a profile section made of a title, an explanatory message and a tertiary button that
 * calls onCTAClick. The pieces are stacked inside the shared section background with 24 dp gaps.
 * Test tags on the section and on the button let UI tests find them.
 */
package profile.notdeclared

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground

@Composable
fun UserProfileNotDeclaredSection(
    onCTAClick: () -> Unit
) {
    UserProfileSectionBackground(
        modifier = Modifier.testTag("NotDeclaredSection")
    ) {
        // The title and the message share this 8 dp horizontal inset, so their text lines up.
        val textModifier = Modifier.padding(horizontal = 8.dp)
        Text(
            text = stringResource(id = StringResources.uacc_user_profile_not_declared_title),
            modifier = textModifier,
            style = TypographyStyles.styled(OlxTypography.heading()).copy(color = getTokens().text().primary())
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(id = StringResources.uacc_user_profile_ua_not_declared_message),
            modifier = textModifier,
            style = OlxTypography.body().copy(color = getTokens().text().secondary())
        )
        Spacer(Modifier.height(24.dp))
        OlxButtons.bigTertiaryButton(
            text = stringResource(id = StringResources.uacc_user_profile_not_declared_cta),
            onClick = { onCTAClick() },
            modifier = Modifier
                .offset(x = (-8).dp)
                .testTag("NotDeclaredButton")
        )
    }
}
