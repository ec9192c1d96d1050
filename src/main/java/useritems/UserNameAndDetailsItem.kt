/*
 * Shows a seller's name, the joined date and the online or last-seen line in one column, which
 * calls onClick when tapping is enabled.
 */
package useritems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.common.data.openapi.User
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.tokens
import jobad.model2.JobAdFormattedUserProfile

@Composable
fun UserNameAndDetailsItem(
    user: User,
    formattedUserProfile: JobAdFormattedUserProfile?,
    overriddenCreatedAtAgo: String?,
    clickable: Boolean?,
    onClick: () -> Unit,
) {
    // A non-null overriddenCreatedAtAgo replaces user.name as the heading, and the heading row is
    // skipped only when both values are null.
    val name = overriddenCreatedAtAgo ?: user.name
    // Tapping is enabled only when otherAdsEnabled is true and clickable is true or null, so
    // passing clickable = false turns tapping off even when other ads are enabled.
    val modifier = Modifier.clickable(enabled = user.otherAdsEnabled && clickable != false, onClick = onClick)

    Column(
        modifier = modifier,
    ) {
        if (name != null) {
            Text(
                text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HeadingStyles.heading4,
            )
        }
        // The joined date line appears only when the profile and its created value are both
        // non-null.
        formattedUserProfile?.created?.let { joinedDate ->
            Text(
                text = joinedDate,
                style = OlxTypography.bodyXS.copy(color = tokens.textColors.secondary),
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The online or last-seen row receives the same profile, which may be null.
        UserOnlineLastSeenItem(formattedUserProfile)
    }
}
