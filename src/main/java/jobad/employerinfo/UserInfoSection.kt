/*
 * Lays out the poster block of a job ad: an uppercased heading, then a row with the user's picture
 * beside a column holding the name, details and, when allowed, a button for more ads from the
 * seller. The picture, the name and the button each call onMoreAdsFromSellerAction with their own
 * origin string, so the caller can tell which one was tapped. advertiserLabel, isUnlocked and
 * user.otherAdsEnabled decide the heading, the details override, clickability and whether the
 * button appears.
 */
package jobad.employerinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.common.data.openapi.User
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import jobad.model2.JobAdFormattedUserProfile
import useritems.MoreFromThisSellerFakeButton
import useritems.UserNameAndDetailsItem
import useritems.UserPictureItem

@Composable
fun UserInfoSection(
    user: User,
    userProfile: JobAdFormattedUserProfile?,
    isHuntTabAvailable: Boolean,
    isUnlocked: Boolean?,
    advertiserLabel: String?,
    onMoreAdsFromSellerAction: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any non-null advertiserLabel, whatever its text, switches the heading to the recruiter
        // resource; only null gives the user label.
        val userLabelText = if (advertiserLabel != null) {
            StringResources.job_ad_recruiter_label
        } else {
            StringResources.jobs_user_label
        }

        Text(
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            text = stringResource(userLabelText).uppercase(),
            style = TypographyStyles.toTextStyle(SmallCapsStyles.captionLarge)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The placeholder shows exactly when photo is null, and the nullable isUnlocked is
            // passed on unchanged as clickable.
            UserPictureItem(
                pictureUrl = user.photo,
                type = user.accountType,
                isPlaceholder = user.photo == null,
                isUserLogged = user.otherAdsEnabled,
                isSocialAccountUsed = isHuntTabAvailable,
                clickable = isUnlocked,
                onClick = { onMoreAdsFromSellerAction("bottom_logo") }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // advertiserLabel is also passed as the value that overrides the created-at text.
                UserNameAndDetailsItem(
                    user = user,
                    formattedUserProfile = userProfile,
                    overriddenCreatedAtAgo = advertiserLabel,
                    clickable = isUnlocked,
                    onClick = { onMoreAdsFromSellerAction("bottom_name") }
                )

                // Only an explicit false hides the button: with otherAdsEnabled true, an
                // isUnlocked of true or null shows it.
                if (user.otherAdsEnabled && isUnlocked != false) {
                    MoreFromThisSellerFakeButton(
                        onClick = { onMoreAdsFromSellerAction("bottom_text") }
                    )
                }
            }
        }
    }
}
