package dl

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/** The seller of the ad and whether the viewing user is a business (UserAdsViewModel's favourite event). */
fun TrackingScope.trackAdUser(ad: Ad, isBusinessUser: Boolean) {
    params["seller_id"] = ad.user.id
    params["business_user"] = isBusinessUser
}
