package com.norravia.velrafen.reviews

import kotlinx.serialization.Serializable

/** A page of the old reputation system's reviews of a seller. */
@Serializable
data class Reviews(
    val reviews: List<Review> = emptyList(),
) {
    /** One buyer's review; rating is the API's rating name ("positive", "negative", ...). */
    @Serializable
    data class Review(
        val rating: String,
        val adId: String? = null,
        val buyerId: String? = null,
        val date: String? = null,
        val advertBought: Boolean = false,
        val feedbackText: String? = null,
        val isRead: Boolean = true,
    )
}
