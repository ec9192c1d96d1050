/*
 * Shows a user's picture as a 48dp circle loaded through Coil, with an optional social account
 * badge in the bottom-end corner, all inside a 50dp box. The box can be tapped only for a logged
 * user when clickable is true or null.
 */
package useritems

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.common.data.account.SocialAccountType
import com.norravia.listing.selleradcard.compose.iconRes

@Composable
fun UserPictureItem(
    pictureUrl: String?,
    type: SocialAccountType?,
    isPlaceholder: Boolean,
    isUserLogged: Boolean,
    isSocialAccountUsed: Boolean,
    clickable: Boolean?,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // The 50dp box is 2dp wider than the 48dp image, which leaves 1dp on each side between the
    // circle and the box edge where the badge sits.
    Box(
        modifier = Modifier
            .size(50.dp) // Adjust the gap between the circle & icon by changing this size
            .clickable(enabled = isUserLogged && (clickable != false), onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The profile placeholder drawable is shown while the picture loads. A 40dp corner radius
        // is more than half of the 48dp side, so the corners are reduced to fit and the clip forms
        // a full circle.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(pictureUrl)
                .placeholder(DrawableIds.olx_ic_user_profile)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp) // Adjust the circle size by changing this size
                .clip(RoundedCornerShape(40.dp)),
        )
        // The badge needs a non-null type, a real picture with isPlaceholder false, and
        // isSocialAccountUsed true. It is drawn from type.iconRes at 16dp in the bottom-end
        // corner.
        type?.let {
            if (!isPlaceholder && isSocialAccountUsed) {
                Image(
                    painter = painterResource(id = type.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(16.dp),
                )
            }
        }
    }
}
