/*
 * Reports whether an ad id is marked viewed in SellerRatingCache.
 */
package rating

import sellerrating.SellerRatingCache

class IsRatingViewUseCase(
    val ratingTrackingHelper: SellerRatingCache
) {
    fun isRated(adId: String) = ratingTrackingHelper.isAdViewed(adId)
}
