/*
 * Value key whose data-class equality makes equal user id and section pairs share one cache entry.
 */
package sellerrating

data class SellerRatingKey(
    val userId: String,
    val section: String
)
