/*
 * Shows a padded, rounded card with the last application date and a see-details button, or nothing
 * at all when no date is given. The date string is inserted into a localized message, and the
 * button hands its click straight to the caller's callback.
 */
package jobad.ui.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
fun LastApplicationDateItem(
    applicationData: String?,
    onSeeMyApplicationsAction: () -> Unit,
) {
    // A null date emits no composable, so the card takes up no space in the layout.
    applicationData?.let {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 10.dp),
            shape = RoundedCornerShape(4.dp),
            color = getTokens().colors.surfaceBackground,
            elevation = 0.dp,
        ) {
            Column(modifier = Modifier.padding(top = 12.dp)) {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    style = OlxTypography.body(),
                    text = stringResource(R.string.cp_ma_last_application_date, applicationData)
                )
                // The click goes directly to onSeeMyApplicationsAction, so the caller decides what
                // seeing details leads to.
                tertiaryButton(
                    text = stringResource(R.string.cp_ja_see_details),
                    onClick = onSeeMyApplicationsAction
                )
            }
        }
    }
}
