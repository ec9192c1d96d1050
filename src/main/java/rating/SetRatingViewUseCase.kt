/*
 * Marks an ad id as viewed in SellerRatingCache.
 */
package rating

import sellerrating.SellerRatingCache

class SetRatingViewUseCase(
    val ratingTrackingHelper: SellerRatingCache
) {
    fun dismissRating(adId: String) {
        ratingTrackingHelper.markAdViewed(adId)
    }
}
