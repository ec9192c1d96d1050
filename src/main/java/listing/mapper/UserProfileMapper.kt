package listing.mapper

import com.norravia.common.data.account.SocialAccountType
import com.norravia.common.data.openapi.User
import com.norravia.listing.userads.response.UserProfile
import java.util.Date
import app.seller.SellerDetails

class UserProfileMapper {
    /**
     * Missing verification and business flags are treated as false rather than carried as null.
     */
    fun map(
        userProfile: UserProfile,
        user: User
    ): SellerDetails {
        return SellerDetails(
            userProfile.name,
            Date.from(userProfile.createdAt?.toInstant()),
            Date.from(userProfile.lastSeenAt?.toInstant()),
            userProfile.isVerified ?: false,
            userProfile.avatar,
            user.id,
            SocialAccountType.fromValue(userProfile.socialNetworkAccountType),
            userProfile.isBusiness ?: false
        )
    }
}
