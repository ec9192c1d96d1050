/*
 * Renders a row with an optional online dot and the last-seen text taken from the formatted
 * profile, and a null profile leaves the row empty.
 */
package useritems

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.tokens
import jobad.model2.JobAdFormattedUserProfile

@Composable
internal fun UserOnlineLastSeenItem(formattedUserProfile: JobAdFormattedUserProfile?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8dp dot and the 4dp gap after it are drawn only while isOnline is true.
        formattedUserProfile?.let { profile ->
            if (profile.isOnline) {
                Icon(
                    painter = painterResource(id = DrawableIds.ic_circle),
                    modifier = Modifier.size(8.dp),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // The text is shown only when lastSeen is non-null, and its color is the online status
        // color when isOnline is true or the secondary text color otherwise; for example, an
        // online user with lastSeen set gets the dot plus online-colored text.
        formattedUserProfile?.lastSeen?.let { lastSeen ->
            val textColor = if (formattedUserProfile.isOnline) {
                tokens.statusColors.online
            } else {
                tokens.textColors.secondary
            }
            Text(
                text = lastSeen,
                style = OlxTypography.bodyXS.copy(color = textColor),
            )
        }
    }
}
