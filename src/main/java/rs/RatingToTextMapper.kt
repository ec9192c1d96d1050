package rs

import com.fixeads.olxportugal.R

/** The caption shown under the stars for a rating of 1 to 5; none for any other value. */
class RatingToTextMapper {
    fun map(rating: Int): Int? = when (rating) {
        1 -> R.string.rm_rate_seller_rating_1
        2 -> R.string.rm_rate_seller_rating_2
        3 -> R.string.rm_rate_seller_rating_3
        4 -> R.string.rm_rate_seller_rating_4
        5 -> R.string.rm_rate_seller_rating_5
        else -> null
    }
}
