package candidateprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import resources.StringResources

/**
 * The head of the apply success page's profile card (written from ApplySuccessPageMainView's call):
 * the candidate's name (a profile without one: "Your profile", as the dashboard heads its card) and, when
 * the profile has one, their location.
 */
@Composable
internal fun ApplySuccessAdHeader(title: String, location: String?) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text = title.ifBlank { stringResource(StringResources.cp_basic_your_profile) }, style = OlxTypography.body.copy(color = tokens.text.primary))
        if (!location.isNullOrBlank()) {
            Text(text = location, style = OlxTypography.body.copy(color = tokens.text.secondary))
        }
    }
}
