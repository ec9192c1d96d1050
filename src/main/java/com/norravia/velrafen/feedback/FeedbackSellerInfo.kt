package com.norravia.velrafen.feedback

import kotlinx.serialization.Serializable

/** The seller a buyer is asked to give feedback on. */
@Serializable
data class FeedbackSellerInfo(
    val sellerId: String? = null,
    val sellerName: String? = null,
    val sellerImageUrl: String? = null,
    val sellerShowPhoto: Boolean = false,
    val adId: String? = null,
    val feedbackId: String? = null,
)
