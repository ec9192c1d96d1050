/*
 * Builds SellerDetails by combining the seller's profile response with the user's id.
 */
package listing.mapper

import com.norravia.common.data.account.SocialAccountType
import com.norravia.common.data.openapi.User
import pl.velvolin.data.net.responses.openapi.UserProfileResponse.Data as UserProfile
import java.time.OffsetDateTime
import java.util.Date
import app.seller.SellerDetails

class UserProfileMapper {
    fun map(
        userProfile: UserProfile,
        user: User
    ): SellerDetails {
        return SellerDetails(
            userProfile.name,
            userProfile.created?.let { Date.from(OffsetDateTime.parse(it).toInstant()) },
            userProfile.lastSeen?.let { Date.from(OffsetDateTime.parse(it).toInstant()) },
            userProfile.online ?: false,
            userProfile.photo,
            user.id,
            SocialAccountType.fromValue(userProfile.socialAccountType),
            userProfile.business ?: false
        )
    }
}
