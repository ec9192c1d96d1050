/*
 * In-memory store of ratings keyed by user id and section, plus a set of ad ids marked as viewed.
 * clearRatings empties only the ratings and leaves the viewed marks in place.
 */
package sellerrating

import com.norravia.velrafen.ratings.Rating

class SellerRatingCache {
    private val ratings = HashMap<SellerRatingKey, Rating>()
    private val viewedAdIds = HashSet<String>()

    fun clearRatings() {
        ratings.clear()
    }

    fun getRating(userId: String, section: String): Rating? = ratings[SellerRatingKey(userId, section)]

    fun isAdViewed(adId: String): Boolean = viewedAdIds.contains(adId)

    fun unmarkAdViewed(adId: String) {
        viewedAdIds.remove(adId)
    }

    fun markAdViewed(adId: String) {
        viewedAdIds.add(adId)
    }

    fun putRating(userId: String, section: String, rating: Rating) {
        ratings[SellerRatingKey(userId, section)] = rating
    }
}
