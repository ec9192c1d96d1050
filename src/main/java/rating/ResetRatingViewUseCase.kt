/*
 * Clears the viewed mark for an ad id in SellerRatingCache.
 */
package rating

import sellerrating.SellerRatingCache

class ResetRatingViewUseCase(
    val ratingTrackingHelper: SellerRatingCache
) {
    fun submitRating(adId: String) {
        ratingTrackingHelper.unmarkAdViewed(adId)
    }
}
